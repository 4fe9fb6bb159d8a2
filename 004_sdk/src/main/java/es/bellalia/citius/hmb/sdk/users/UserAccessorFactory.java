package es.bellalia.citius.hmb.sdk.users;

public interface UserAccessorFactory {

    /**
     * This class must not be involved with connecting to the database.
     * It is just a factory of instances ready to deal with concrete user databases.
     *
     * @return
     */
    UserAccessorInterface createUserAccessor();

}
