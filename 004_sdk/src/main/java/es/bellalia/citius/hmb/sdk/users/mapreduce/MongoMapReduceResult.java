package es.bellalia.citius.hmb.sdk.users.mapreduce;

/**
 * POJO that encapsulates the results of a mapreduce operation.
 */
public class MongoMapReduceResult {
    /**
     * False by default, so an unpopulated result reads as failure.
     */
    public boolean ok = false;
    public Object resultCollection = null;
    public long executionTimeMillis = 0;
}
