/*
 * Access to a user store, covering fetching, listing, searching, saving and deleting users,
 * per-user global properties, login, username-to-id lookup and map-reduce jobs. Several operations
 * come in a blocking form and an asynchronous form. The asynchronous form either delivers through
 * a Future argument or returns a reactive-streams Publisher. Listing is paged through
 * PaginatedResult or unpaged through a closable read-only set. The per-user property methods
 * mirror the global properties accessor with a leading userId.
 */
package es.bellalia.citius.hmb.sdk.users;

import es.bellalia.citius.hmb.model.Sort;
import es.bellalia.citius.hmb.model.User;
import es.bellalia.citius.hmb.sdk.async.Future;
import es.bellalia.citius.hmb.sdk.auxmodel.ClosableReadOnlySet;
import es.bellalia.citius.hmb.sdk.auxmodel.PaginatedResult;
import es.bellalia.citius.hmb.sdk.users.mapreduce.MongoMapReduceResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

public interface UserAccessorInterface {

    /**
     * The factory only builds instances, so any work of connecting to the user database belongs
     * between open and close.
     */
    void open() throws Exception;

    void close() throws Exception;

    User getUser(String userId) throws Exception;

    /**
     * Asynchronous counterpart of getUser, where the user goes to the supplied Future instead of
     * being returned.
     */
    void getUserAsync(String userId, Future<User> future) throws Exception;

    /**
     * Paged listing with a page number and a page size. The unpaged getUsers overload below
     * returns everything as a closable set instead.
     */
    PaginatedResult<User> getUsers(int page, int pageSize) throws Exception;

    /**
     * Streams users through a reactive-streams Publisher, which delivers items only as a
     * subscriber requests them.
     */
    Publisher<User> getUsersAsync() throws Exception;

    PaginatedResult<User> getUsersByTags(int page, int pageSize, Collection<String> tags) throws Exception;

    /**
     * Unpaged listing returned as a closable read-only set, so the caller holds something that
     * needs closing after use.
     */
    ClosableReadOnlySet<User> getUsers() throws Exception;

    ClosableReadOnlySet<User> getUsersByTags(Collection<String> tags) throws Exception;

    /**
     * Same tag filter as getUsersByTags, but it yields only usernames rather than whole users.
     */
    ClosableReadOnlySet<String> getUsernamesByTags(Collection<String> tags) throws Exception;

    Publisher<User> getUsersByTagsAsync(Collection<String> tags) throws Exception;

    /**
     * Creates or updates a user in the system.
     *
     * @param user,
     * @return
     * @throws Exception
     */
    User saveUser(User user) throws Exception;

    /**
     * Asynchronous save, where the saved user is reported through the Future rather than returned.
     */
    void saveUserAsync(User user, Future<User> future) throws Exception;

    /**
     * Shares its name with the Future overload below, which differs only by that extra parameter
     * and reports the same boolean outcome asynchronously.
     */
    boolean deleteUserById(String userId) throws Exception;

    void deleteUserById(String userId, Future<Boolean> future) throws Exception;

    /**
     * The search variants each pair a paged result with a match on email or on name.
     */
    PaginatedResult<User> searchUsersByEmail(int page, int pageSize, String email) throws Exception;

    /**
     * Like searchUsersByEmail, but the matches are also narrowed by the given tags.
     */
    PaginatedResult<User> searchUsersByEmailAndTags(int page, int pageSize, String email, Collection<String> tags) throws Exception;

    PaginatedResult<User> searchUsersByName(int page, int pageSize, String name) throws Exception;

    PaginatedResult<User>  searchUsersByNameAndTags(int page, int pageSize, String name, Collection<String> tags) throws Exception;

    /**
     * Each getter reads one property of one user. List setters are named per type because generic
     * list parameters erase to the same type and cannot overload.
     */
    String getGlobalUserPropertyValueString(String userId, String key) throws  Exception;
    List<String> getGlobalUserPropertyValueStringList(String userId, String key) throws Exception;
    Integer getGlobalUserPropertyValueInt(String userId, String key) throws Exception;
    List<Integer> getGlobalUserPropertyValueIntList(String userId, String key) throws Exception;
    Boolean getGlobalUserPropertyValueBoolean(String userId, String key) throws Exception;
    List<Boolean> getGlobalUserPropertyValueBooleanList(String userId, String key) throws Exception;
    Long getGlobalUserPropertyValueLong(String userId, String key) throws Exception;
    List<Long> getGlobalUserPropertyValueLongList(String userId, String key) throws Exception;
    Float getGlobalUserPropertyValueFloat(String userId, String key) throws Exception;
    List<Float> getGlobalUserPropertyValueFloatList(String userId, String key) throws Exception;
    Double getGlobalUserPropertyValueDouble(String userId, String key) throws Exception;
    List<Double> getGlobalUserPropertyValueDoubleList(String userId, String key) throws Exception;
    Sort getGlobalUserPropertyValue(String userId, String key) throws Exception;
    List<Sort> getGlobalUserPropertyValueList(String userId, String key) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, String value, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValueStringList(String userId, String key, List<String> values, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, Integer value, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValueIntegerList(String userId, String key, List<Integer> values, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, Boolean value, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValueBooleanList(String userId, String key, List<Boolean> values, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, Long value, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValueLongList(String userId, String key, List<Long> values, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, Float value, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValueFloatList(String userId, String key, List<Float> values, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, Double value, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValueDoubleList(String userId, String key, List<Double> values, String changedBy) throws Exception;
    boolean setGlobalUserPropertyValue(String userId, String key, Sort value, String changedBy) throws Exception;
    <T extends Sort> boolean setGlobalUserPropertyValueList(String userId, String key, List<T> values, String changedBy) throws Exception;

    /**
     * Returns one page of property values as a two-level map ending in Sort value lists, limited
     * to the properties named in the list.
     */
    HashMap<String, HashMap<String, List<Sort>>> getPaginatedGlobalUserPropertyValues(int page, int pageSize, List<String> properties) throws Exception;

    /**
     *
     * User login
     *
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    boolean login(String username, String password) throws Exception;

    /**
     * Asynchronous login, where the boolean outcome arrives through the Future.
     */
    void loginAsync(String username, String password, Future<Boolean> future) throws Exception;

    /**
     * Returns the user unique identifier corresponding to a specific username
     *
     * @param username
     * @return
     */
    String getUserId(String username) throws Exception;

    /**
     * Executes a mapReduce job.
     * For further information on how to correctly implement it, take
     * look to the MongoDB documentation on mapReduce.
     * @params mapFunction, the javascript map function to be executed, must be valid
     * @params reducerFunction, the javascript reduce function to be executed, must be valid
     * @params collection, the collection to apply the job
     * @params query, used to select the data in the mongodb way
     * @return
     * @throws Exception
     */
    MongoMapReduceResult executeMapReduceJob(String mapFunction, String reduceFunction, MapReduceCollection.COLLECTION collection, Object query) throws Exception;
    <T> Publisher<T> executeAsyncMapReduceJob(String mapFunction, String reduceFunction, MapReduceCollection.COLLECTION collection, Class<T> output) throws Exception;

}
