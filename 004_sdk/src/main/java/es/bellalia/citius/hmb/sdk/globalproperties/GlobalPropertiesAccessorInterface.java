/*
 * Reads and writes global properties addressed by a string key. There is one getter and one setter
 * per supported value type, each in single-value and list form, plus untyped forms using the
 * model's Sort type. Setters also take the identity recorded as the author of the change and
 * report their outcome as a boolean. Every method declares a checked Exception.
 */
package es.bellalia.citius.hmb.sdk.globalproperties;

import es.bellalia.citius.hmb.model.Sort;

import java.util.List;

public interface GlobalPropertiesAccessorInterface {

    /**
     * Declared as a pair with close, so an accessor has an explicit start and end around its reads
     * and writes.
     */
    void open() throws Exception ;

    void close() throws Exception;

    String getGlobalPropertyValueString(String key) throws  Exception;
    List<String> getGlobalPropertyValueStringList(String key) throws Exception;
    Integer getGlobalPropertyValueInt(String key) throws Exception;
    List<Integer> getGlobalPropertyValueIntList(String key) throws Exception;
    Boolean getGlobalPropertyValueBoolean(String key) throws Exception;
    List<Boolean> getGlobalPropertyValueBooleanList(String key) throws Exception;
    Long getGlobalPropertyValueLong(String key) throws Exception;
    List<Long> getGlobalPropertyValueLongList(String key) throws Exception;
    Float getGlobalPropertyValueFloat(String key) throws Exception;
    List<Float> getGlobalPropertyValueFloatList(String key) throws Exception;
    Double getGlobalPropertyValueDouble(String key) throws Exception;
    List<Double> getGlobalPropertyValueDoubleList(String key) throws Exception;
    /**
     * Untyped counterparts of the typed getters, returning the model's Sort values instead of Java
     * wrapper types.
     */
    Sort getGlobalPropertyValue(String key) throws Exception;
    List<Sort> getGlobalPropertyValueList(String key) throws Exception;
    /**
     * Single-value setters overload on the value type, but list setters need distinct names,
     * because List<String>, List<Integer> and the rest erase to the same parameter type and could
     * not overload.
     */
    boolean setGlobalPropertyValue(String key, String value, String changedBy) throws Exception;
    boolean setGlobalPropertyValueStringList(String key, List<String> values, String changedBy) throws Exception;
    boolean setGlobalPropertyValue(String key, Integer value, String changedBy) throws Exception;
    boolean setGlobalPropertyValueIntegerList(String key, List<Integer> values, String changedBy) throws Exception;
    boolean setGlobalPropertyValue(String key, Boolean value, String changedBy) throws Exception;
    boolean setGlobalPropertyValueBooleanList(String key, List<Boolean> values, String changedBy) throws Exception;
    boolean setGlobalPropertyValue(String key, Long value, String changedBy) throws Exception;
    boolean setGlobalPropertyValueLongList(String key, List<Long> values, String changedBy) throws Exception;
    boolean setGlobalPropertyValue(String key, Float value, String changedBy) throws Exception;
    boolean setGlobalPropertyValueFloatList(String key, List<Float> values, String changedBy) throws Exception;
    boolean setGlobalPropertyValue(String key, Double value, String changedBy) throws Exception;
    boolean setGlobalPropertyValueDoubleList(String key, List<Double> values, String changedBy) throws Exception;
    boolean setGlobalPropertyValue(String key, Sort value, String changedBy) throws Exception;
    <T extends Sort> boolean setGlobalPropertyValueList(String key, List<T> values, String changedBy) throws Exception;


}
