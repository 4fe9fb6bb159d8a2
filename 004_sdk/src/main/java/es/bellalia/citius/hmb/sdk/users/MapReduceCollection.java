/*
 * Names the collections a map-reduce job can run over.
 */
package es.bellalia.citius.hmb.sdk.users;

public class MapReduceCollection {

    public enum COLLECTION {

        USER_PROPERTY_VALUES,
        USER_LIST

    }

}
