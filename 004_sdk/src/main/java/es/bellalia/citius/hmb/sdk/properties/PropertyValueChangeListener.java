/*
 * A callback told about a property value change. The property is located by table, column and row,
 * and the change carries group, scope and scope id, the new value, a removal flag and a version
 * number. Two overloads carry either a list of values or a single value.
 */
package es.bellalia.citius.hmb.sdk.properties;

import es.bellalia.citius.hmb.model.Sort;
import es.bellalia.citius.hmb.sdk.constants.PropertyType;

import java.util.List;

public interface PropertyValueChangeListener {

    /**
     * List overload for multi-valued properties. The single-value overload below mirrors it
     * parameter for parameter, with Sort in place of List<Sort>.
     */
    void onPropertyValueChange(PropertyType propertyType,
                               String propertyTable,
                               String propertyColumn,
                               String propertyRow,
                               String group,
                               String scope,
                               String scopeId,
                               List<Sort> newValue,
                               boolean isRemoval,
                               long version);

    void onPropertyValueChange(PropertyType propertyType,
                               String propertyTable,
                               String propertyColumn,
                               String propertyRow,
                               String group,
                               String scope,
                               String scopeId,
                               Sort newValue,
                               boolean isRemoval,
                               long version);

}
