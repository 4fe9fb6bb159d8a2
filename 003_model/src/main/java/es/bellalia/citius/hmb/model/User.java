package es.bellalia.citius.hmb.model;

/**
 * A user of the system; tasks and tags refer to users by URI.
 */
public class User extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/systemontology.owl#User";
	
	public User() {
		super();
	}
	public User(String uri){
		super(uri, false);
	}
	public User(String uri, boolean b){
		super(uri, false);
	}
	@Override
	public void genURI() {
		super.genURI();
	}
	
}
