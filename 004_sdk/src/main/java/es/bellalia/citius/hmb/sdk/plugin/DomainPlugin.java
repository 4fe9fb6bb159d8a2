/*
 * Extends the plugin lifecycle so that a domain plugin can hand over the model individuals it
 * defines. There is one collection getter per model type, and each returns only individuals of
 * that type.
 */
package es.bellalia.citius.hmb.sdk.plugin;

import es.bellalia.citius.hmb.model.ActionDescriptor;
import es.bellalia.citius.hmb.model.ActionGroup;
import es.bellalia.citius.hmb.model.Operator;
import es.bellalia.citius.hmb.model.Property;
import es.bellalia.citius.hmb.model.Resource;
import es.bellalia.citius.hmb.model.Tag;
import es.bellalia.citius.hmb.model.User;

import java.util.Collection;

public interface DomainPlugin extends Plugin {


    Collection<ActionGroup> getActionGroupIndividuals();

    Collection<ActionDescriptor> getActionDescriptorIndividuals();

    Collection<Operator> getOperatorIndividuals();

    Collection<Resource> getResourceIndividuals();

    Collection<Property> getPropertyIndividuals();

    Collection<Tag> getTagIndividuals();

    Collection<User> getUserIndividuals();

}
