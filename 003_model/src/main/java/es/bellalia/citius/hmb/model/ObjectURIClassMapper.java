/*
 * Keeps a fixed two-way lookup between ontology class URIs and the Java model classes that stand
 * for them, so code handling RDF data can turn a type URI into a class and a class back into its
 * URI. Both maps are static and are filled once, in the static initializer, when the class is
 * first initialized; after that they are only read through the two lookup methods. Each put into
 * one map is paired with the mirror put into the other, and that pairing is what keeps the two
 * lookups inverse to each other. Lookups are exact, and an unknown key yields null rather than an
 * error.
 */
package es.bellalia.citius.hmb.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, so it is used without creating instances.
 */
public class ObjectURIClassMapper {
	/**
	 * Keyed by the full URI string and matched by String equality, so a URI that differs in case,
	 * in a trailing character or in the fragment finds nothing. It uses the raw Class type, so
	 * callers get an unparameterised Class back and must cast whatever they build from it.
	 */
	private static final Map<String, Class> uriToClass = new HashMap<String, Class>();
	/**
	 * Reverse of uriToClass, keyed by the exact runtime class rather than by any superclass or
	 * interface.
	 */
	private static final Map<Class, String> classToUri = new HashMap<Class, String>();

	static {
		// The root model type Thing is paired with the RDF Schema Class URI rather than with a URI
		// from the model's own ontology, so asking for Thing.class yields that generic URI. Each
		// mapping is written as two puts, one per map, and adding a type means adding both.
		// Reusing a URI or class that is already present would replace the old entry in one map
		// while the other map still points at the earlier partner, which breaks the inverse
		// relation.
		uriToClass.put("http://www.w3.org/2000/01/rdf-schema#Class", Thing.class);
		classToUri.put(Thing.class, "http://www.w3.org/2000/01/rdf-schema#Class");
		// From here on the entries use the workflow ontology namespace; the lookups ignore
		// namespaces and only compare whole strings.
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Sort", Sort.class);
		classToUri.put(Sort.class, "http://citius.bellalia.es/hmb/wfontology.owl#Sort");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ActionDescriptorParameter", ActionDescriptorParameter.class);
		classToUri.put(ActionDescriptorParameter.class, "http://citius.bellalia.es/hmb/wfontology.owl#ActionDescriptorParameter");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ActionDescriptor", ActionDescriptor.class);
		classToUri.put(ActionDescriptor.class, "http://citius.bellalia.es/hmb/wfontology.owl#ActionDescriptor");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Action", Action.class);
		classToUri.put(Action.class, "http://citius.bellalia.es/hmb/wfontology.owl#Action");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ActionParameterValue", ActionParameterValue.class);
		classToUri.put(ActionParameterValue.class, "http://citius.bellalia.es/hmb/wfontology.owl#ActionParameterValue");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ActionGroup", ActionGroup.class);
		classToUri.put(ActionGroup.class, "http://citius.bellalia.es/hmb/wfontology.owl#ActionGroup");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ChoicePathCondition", ChoicePathCondition.class);
		classToUri.put(ChoicePathCondition.class, "http://citius.bellalia.es/hmb/wfontology.owl#ChoicePathCondition");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ConditionDate", ConditionDate.class);
		classToUri.put(ConditionDate.class, "http://citius.bellalia.es/hmb/wfontology.owl#ConditionDate");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Knowledge", Knowledge.class);
		classToUri.put(Knowledge.class, "http://citius.bellalia.es/hmb/wfontology.owl#Knowledge");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#PropertySource", PropertySource.class);
		classToUri.put(PropertySource.class, "http://citius.bellalia.es/hmb/wfontology.owl#PropertySource");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#PropertyContext", PropertyContext.class);
		classToUri.put(PropertyContext.class, "http://citius.bellalia.es/hmb/wfontology.owl#PropertyContext");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Metadata", Metadata.class);
		classToUri.put(Metadata.class, "http://citius.bellalia.es/hmb/wfontology.owl#Metadata");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Property", Property.class);
		classToUri.put(Property.class, "http://citius.bellalia.es/hmb/wfontology.owl#Property");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ListValueProperty", ListValueProperty.class);
		classToUri.put(ListValueProperty.class, "http://citius.bellalia.es/hmb/wfontology.owl#ListValueProperty");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#MultiValueProperty", MultiValueProperty.class);
		classToUri.put(MultiValueProperty.class, "http://citius.bellalia.es/hmb/wfontology.owl#MultiValueProperty");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#SingleValueProperty", SingleValueProperty.class);
		classToUri.put(SingleValueProperty.class, "http://citius.bellalia.es/hmb/wfontology.owl#SingleValueProperty");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#RuleReference", RuleReference.class);
		classToUri.put(RuleReference.class, "http://citius.bellalia.es/hmb/wfontology.owl#RuleReference");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#FileRuleBase", FileRuleBase.class);
		classToUri.put(FileRuleBase.class, "http://citius.bellalia.es/hmb/wfontology.owl#FileRuleBase");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#RuleBase", RuleBase.class);
		classToUri.put(RuleBase.class, "http://citius.bellalia.es/hmb/wfontology.owl#RuleBase");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#SingleRule", SingleRule.class);
		classToUri.put(SingleRule.class, "http://citius.bellalia.es/hmb/wfontology.owl#SingleRule");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#UserAction", UserAction.class);
		classToUri.put(UserAction.class, "http://citius.bellalia.es/hmb/wfontology.owl#UserAction");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#NativeDataObject", NativeDataObject.class);
		classToUri.put(NativeDataObject.class, "http://citius.bellalia.es/hmb/wfontology.owl#NativeDataObject");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#BooleanType", BooleanType.class);
		classToUri.put(BooleanType.class, "http://citius.bellalia.es/hmb/wfontology.owl#BooleanType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#DateType", DateType.class);
		classToUri.put(DateType.class, "http://citius.bellalia.es/hmb/wfontology.owl#DateType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#LongType", LongType.class);
		classToUri.put(LongType.class, "http://citius.bellalia.es/hmb/wfontology.owl#LongType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#DoubleType", DoubleType.class);
		classToUri.put(DoubleType.class, "http://citius.bellalia.es/hmb/wfontology.owl#DoubleType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#FloatType", FloatType.class);
		classToUri.put(FloatType.class, "http://citius.bellalia.es/hmb/wfontology.owl#FloatType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#IntegerType", IntegerType.class);
		classToUri.put(IntegerType.class, "http://citius.bellalia.es/hmb/wfontology.owl#IntegerType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#StringType", StringType.class);
		classToUri.put(StringType.class, "http://citius.bellalia.es/hmb/wfontology.owl#StringType");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Parameter", Parameter.class);
		classToUri.put(Parameter.class, "http://citius.bellalia.es/hmb/wfontology.owl#Parameter");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#ParameterValue", ParameterValue.class);
		classToUri.put(ParameterValue.class, "http://citius.bellalia.es/hmb/wfontology.owl#ParameterValue");
		// The URI strings for Operator, Operator_Resource_Adapter, OrJoin, Parameter,
		// ParameterValue and Property equal the RDFS_CLASS constant each of those classes
		// declares, so a change to one must also be made to the other.
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Operator", Operator.class);
		classToUri.put(Operator.class, "http://citius.bellalia.es/hmb/wfontology.owl#Operator");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Resource", Resource.class);
		classToUri.put(Resource.class, "http://citius.bellalia.es/hmb/wfontology.owl#Resource");
		// The class name keeps its underscores exactly as the URI fragment does, so the pairing is
		// a literal match.
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Operator_Resource_Adapter", Operator_Resource_Adapter.class);
		classToUri.put(Operator_Resource_Adapter.class, "http://citius.bellalia.es/hmb/wfontology.owl#Operator_Resource_Adapter");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#SequenceFlow", SequenceFlow.class);
		classToUri.put(SequenceFlow.class, "http://citius.bellalia.es/hmb/wfontology.owl#SequenceFlow");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Tag", Tag.class);
		classToUri.put(Tag.class, "http://citius.bellalia.es/hmb/wfontology.owl#Tag");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Task", Task.class);
		classToUri.put(Task.class, "http://citius.bellalia.es/hmb/wfontology.owl#Task");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#AutomaticTask", AutomaticTask.class);
		classToUri.put(AutomaticTask.class, "http://citius.bellalia.es/hmb/wfontology.owl#AutomaticTask");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#AndJoin", AndJoin.class);
		classToUri.put(AndJoin.class, "http://citius.bellalia.es/hmb/wfontology.owl#AndJoin");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#AutomaticChoice", AutomaticChoice.class);
		classToUri.put(AutomaticChoice.class, "http://citius.bellalia.es/hmb/wfontology.owl#AutomaticChoice");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#OrJoin", OrJoin.class);
		classToUri.put(OrJoin.class, "http://citius.bellalia.es/hmb/wfontology.owl#OrJoin");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Split", Split.class);
		classToUri.put(Split.class, "http://citius.bellalia.es/hmb/wfontology.owl#Split");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#HumanTask", HumanTask.class);
		classToUri.put(HumanTask.class, "http://citius.bellalia.es/hmb/wfontology.owl#HumanTask");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#UserChoice", UserChoice.class);
		classToUri.put(UserChoice.class, "http://citius.bellalia.es/hmb/wfontology.owl#UserChoice");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#WorkflowTrigger", WorkflowTrigger.class);
		classToUri.put(WorkflowTrigger.class, "http://citius.bellalia.es/hmb/wfontology.owl#WorkflowTrigger");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#WorkflowRuleTrigger", WorkflowRuleTrigger.class);
		classToUri.put(WorkflowRuleTrigger.class, "http://citius.bellalia.es/hmb/wfontology.owl#WorkflowRuleTrigger");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#WorkflowTemplate", WorkflowTemplate.class);
		classToUri.put(WorkflowTemplate.class, "http://citius.bellalia.es/hmb/wfontology.owl#WorkflowTemplate");
		uriToClass.put("http://citius.bellalia.es/hmb/wfontology.owl#Workflow", Workflow.class);
		classToUri.put(Workflow.class, "http://citius.bellalia.es/hmb/wfontology.owl#Workflow");
		// These two entries come from a separate service ontology namespace and are stored in the
		// same maps as the workflow types, with no separation by namespace.
		uriToClass.put("http://citius.bellalia.es/hmb/serviceonto.owl#ServiceGrounding", ServiceGrounding.class);
		classToUri.put(ServiceGrounding.class, "http://citius.bellalia.es/hmb/serviceonto.owl#ServiceGrounding");
		uriToClass.put("http://citius.bellalia.es/hmb/serviceonto.owl#ServiceOperation", ServiceOperation.class);
		classToUri.put(ServiceOperation.class, "http://citius.bellalia.es/hmb/serviceonto.owl#ServiceOperation");
		// The last entries use a system ontology namespace, and none follow. Any URI outside this
		// list, and any subclass that is not listed itself, gets null from the lookups.
		uriToClass.put("http://citius.bellalia.es/hmb/systemontology.owl#User", User.class);
		classToUri.put(User.class, "http://citius.bellalia.es/hmb/systemontology.owl#User");
		uriToClass.put("http://citius.bellalia.es/hmb/systemontology.owl#TaskExecution", TaskExecution.class);
		classToUri.put(TaskExecution.class, "http://citius.bellalia.es/hmb/systemontology.owl#TaskExecution");

	}

	/**
	 * Resolves a type URI read from data to the model class registered for it; for example, the
	 * Operator URI returns Operator.class. It returns null for any URI not listed above, and also
	 * for null, because HashMap accepts a null key and none is stored here. Callers must handle
	 * null before instantiating anything.
	 */
	public static Class getClassForUri(String uri) {
		return uriToClass.get(uri);
	}

	/**
	 * Resolves a model class to its ontology URI by exact class match, with no walk up the
	 * hierarchy. For example, OrJoin.class gives the OrJoin URI rather than the AutomaticTask one,
	 * while an unregistered subclass gives null even when its parent is registered.
	 */
	public static String getUriForClass(Class clazz) {
		return classToUri.get(clazz);
	}
}
