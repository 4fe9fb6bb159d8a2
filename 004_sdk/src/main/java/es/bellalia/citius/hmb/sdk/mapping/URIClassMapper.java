package es.bellalia.citius.hmb.sdk.mapping;

/**
 * Maps classes to URIs and back; keep both directions consistent when changing either.
 */
public interface URIClassMapper {

    /**
     *  Return the linked URI of a given Class
     * @param clazz
     * @return
     */
    String getUriForClass(Class clazz);

    /**
     *
      * Return the Class linked with a given URI
     * @param uri
     * @return
     */
    Class getClassForUri(String uri);

}
