/*
 * Models an operator as a Thing with descriptive strings, a list of parameters, an optional rule
 * reference, and three lists of properties that it evaluates, reads and writes. Each list starts
 * empty and has its own set, get, add, remove-by-URI and clear methods. Getters hand out the live
 * list and setters store the given list itself, so changes made through either side are shared.
 * genURI cascades from the operator into every object it references.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

public class Operator extends Thing {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Operator";
	
	/**
	 * Starts as an empty list so add calls work at once. Setting it to null makes add and remove
	 * throw, although genURI skips a null list.
	 */
	private List<Property> evaluatesProperty = new ArrayList<Property>();
	
	private String name;
	
	private String description;
	
	private String provider;
	
	private List<Parameter> parameter = new ArrayList<Parameter>();
	
	private RuleReference ruleReference;
	
	private List<Property> readsProperty = new ArrayList<Property>();
	
	private List<Property> writesProperty = new ArrayList<Property>();
	
	public Operator() { }

	public Operator(String URI) {
		super(URI, false);
	}
	
	/**
	 * Passes false to the Thing constructor whatever genLocal holds, so it behaves just like
	 * Operator(String).
	 */
	public Operator(String URI, boolean genLocal) {
		super(URI, false);
	}
	
	public void setEvaluatesProperty(List<Property> value) {
		this.evaluatesProperty = value;
	}
	
	public List<Property> getEvaluatesProperty() {
		return evaluatesProperty;
	}
	
	public void addEvaluatesProperty(Property value) {
		evaluatesProperty.add(value);
	}
	
	/**
	 * Removes only the first element whose URI equals the given one. URIs are compared by value,
	 * not by identity, so a different Property object with the same URI also matches. Stored
	 * elements and the argument need non-null URIs, and when nothing matches the list is left
	 * unchanged.
	 */
	public void removeEvaluatesProperty(Property value) {
		for (int i = 0; i < evaluatesProperty.size(); i++) {
			if (evaluatesProperty.get(i).getURI().equals(value.getURI())) {
				evaluatesProperty.remove(i);
				return;
			}
		}
	}
	
	/**
	 * Clears the current list in place, which also empties a list the caller handed to
	 * setEvaluatesProperty.
	 */
	public void removeEvaluatesPropertys() {
		evaluatesProperty.clear();
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return name;
	}
	
	public void setDescription(String value) {
		this.description = value;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setProvider(String value) {
		this.provider = value;
	}
	
	public String getProvider() {
		return provider;
	}
	
	public void setParameter(List<Parameter> value) {
		this.parameter = value;
	}
	
	public List<Parameter> getParameter() {
		return parameter;
	}
	
	public void addParameter(Parameter value) {
		parameter.add(value);
	}
	
	public void removeParameter(Parameter value) {
		for (int i = 0; i < parameter.size(); i++) {
			if (parameter.get(i).getURI().equals(value.getURI())) {
				parameter.remove(i);
				return;
			}
		}
	}
	
	public void removeParameters() {
		parameter.clear();
	}
	
	public void setRuleReference(RuleReference value) {
		this.ruleReference = value;
	}
	
	public RuleReference getRuleReference() {
		return ruleReference;
	}
	
	public void setReadsProperty(List<Property> value) {
		this.readsProperty = value;
	}
	
	public List<Property> getReadsProperty() {
		return readsProperty;
	}
	
	public void addReadsProperty(Property value) {
		readsProperty.add(value);
	}
	
	public void removeReadsProperty(Property value) {
		for (int i = 0; i < readsProperty.size(); i++) {
			if (readsProperty.get(i).getURI().equals(value.getURI())) {
				readsProperty.remove(i);
				return;
			}
		}
	}
	
	public void removeReadsPropertys() {
		readsProperty.clear();
	}
	
	public void setWritesProperty(List<Property> value) {
		this.writesProperty = value;
	}
	
	public List<Property> getWritesProperty() {
		return writesProperty;
	}
	
	public void addWritesProperty(Property value) {
		writesProperty.add(value);
	}
	
	public void removeWritesProperty(Property value) {
		for (int i = 0; i < writesProperty.size(); i++) {
			if (writesProperty.get(i).getURI().equals(value.getURI())) {
				writesProperty.remove(i);
				return;
			}
		}
	}
	
	public void removeWritesPropertys() {
		writesProperty.clear();
	}
	
	/**
	 * Writes the same field as setName, so both getters always return the same value.
	 */
	public void setWfontology_Name(String value) {
		this.name = value;
	}
	
	public String getWfontology_Name() {
		return name;
	}
	
	/**
	 * Calls the Thing version first, then generates for each evaluated property, each parameter,
	 * the rule reference, and the read and written properties, in that order. Null lists and a
	 * null rule reference are skipped, but a null element inside a list would throw.
	 */
	@Override
	public void genURI() {
		super.genURI();
		if (evaluatesProperty != null) {
			for (int i = 0; i < evaluatesProperty.size(); i++) {
				Property o = evaluatesProperty.get(i);
				o.genURI();
			}
		}
		
		if (parameter != null) {
			for (int i = 0; i < parameter.size(); i++) {
				Parameter o = parameter.get(i);
				o.genURI();
			}
		}
		
		if (ruleReference != null) {
			ruleReference.genURI();
		}
		
		if (readsProperty != null) {
			for (int i = 0; i < readsProperty.size(); i++) {
				Property o = readsProperty.get(i);
				o.genURI();
			}
		}
		
		if (writesProperty != null) {
			for (int i = 0; i < writesProperty.size(); i++) {
				Property o = writesProperty.get(i);
				o.genURI();
			}
		}
	}
}
