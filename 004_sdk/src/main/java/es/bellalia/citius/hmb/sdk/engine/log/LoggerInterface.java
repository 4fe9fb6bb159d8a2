/*
 * Logging contract with four levels, each taking either a message alone or a message plus a
 * throwable.
 */
package es.bellalia.citius.hmb.sdk.engine.log;

public interface LoggerInterface {

	void debug( String text );
	
	void debug( String text, Throwable e );

	void info( String text );

	void info( String text, Throwable e );

	void warn( String text );

	void warn( String text, Throwable e );

	void error( String text );

	void error( String text, Throwable e );
}
