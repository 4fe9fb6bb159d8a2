/*
 * Task node with a name and description, start and expiry conditions, version numbers, x and y
 * position, state flags, and links to an operator, metadata, parameter values, tag references,
 * users and a workflow. The four lists are created empty by each constructor and edited through
 * add, remove and clear helpers. The object lists match removals by URI, the tag references by
 * string equality. genURI cascades Thing's URI generation down to each owned child object that is
 * set.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

public class Task extends Thing {

	private static final long serialVersionUID = 1L;

	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#Task";

	private String name;
	private String description;
	private ConditionDate expiryDate;
	private ConditionDate startDate;
	/**
	 * Boxed Integer and Boolean fields start null rather than 0 or false, so callers must
	 * null-check before unboxing.
	 */
	private Integer lastVersionNumber;
	private List<Metadata> metadata;
	private Operator operator;
	/**
	 * pairedTask, pathId and the tag references are plain strings, not object links, so genURI
	 * does not touch them.
	 */
	private String pairedTask;
	private List<ParameterValue> parameterValue;
	private String pathId;
	private List<String> tagReference;
	private Integer versionNumber;
	/**
	 * The workflow is stored here but not visited by genURI.
	 */
	private Workflow workflow;
	private Integer xPosition;
	private Integer yPosition;
	private Boolean isDisabled;
	private Boolean isFinal;
	private Boolean isInitial;
	private Boolean isRequired;

	private List<User> user;

	public Task() {
		super();
		this.metadata = new ArrayList<>();
		this.parameterValue = new ArrayList<>();
		this.tagReference = new ArrayList<>();
		this.user = new ArrayList<>();
	}

	public Task(String uri) {
		super(uri, false);
		this.metadata = new ArrayList<>();
		this.parameterValue = new ArrayList<>();
		this.tagReference = new ArrayList<>();
		this.user = new ArrayList<>();
	}

	/**
	 * b is ignored; this is the same as the one-argument constructor.
	 */
	public Task(String uri, boolean b) {
		super(uri, false);
		this.metadata = new ArrayList<>();
		this.parameterValue = new ArrayList<>();
		this.tagReference = new ArrayList<>();
		this.user = new ArrayList<>();
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getName() {
		return this.name;
	}
	
	public void setDescription(String value) {
		this.description = value;
	}
	
	public String getDescription() {
		return this.description;
	}

	public void setExpiryDate(ConditionDate value) {
		this.expiryDate = value;
	}

	public ConditionDate getExpiryDate() {
		return this.expiryDate;
	}

	public void setStartDate(ConditionDate value) {
		this.startDate = value;
	}

	public ConditionDate getStartDate() {
		return this.startDate;
	}

	public void setLastVersionNumber(Integer value) {
		this.lastVersionNumber = value;
	}

	public Integer getLastVersionNumber() {
		return this.lastVersionNumber;
	}

	/**
	 * Keeps the caller's list itself, not a copy; if null is passed, later add and remove calls
	 * throw NullPointerException, while genURI skips the list.
	 */
	public void setMetadata(List<Metadata> value) {
		this.metadata = value;
	}

	public List<Metadata> getMetadata() {
		return this.metadata;
	}

	public void addMetadata(Metadata value) {
		this.metadata.add(value);
	}

	/**
	 * Matches on getURI() rather than identity and removes only the first match; for example, when
	 * two entries share URI u, one call removes one of them and a second call removes the other.
	 */
	public void removeMetadata(Metadata obj) {
		for (int i = 0; i < this.metadata.size(); i++) {
			if (this.metadata.get(i).getURI().equals(obj.getURI())) {
				this.metadata.remove(i);
				return;
			}
		}
	}

	public void removeMetadatas() {
		this.metadata.clear();
	}

	public void setOperator(Operator value) {
		this.operator = value;
	}

	public Operator getOperator() {
		return this.operator;
	}

	public void setPairedTask(String value) {
		this.pairedTask = value;
	}

	public String getPairedTask() {
		return this.pairedTask;
	}

	public void setParameterValue(List<ParameterValue> value) {
		this.parameterValue = value;
	}

	public List<ParameterValue> getParameterValue() {
		return this.parameterValue;
	}

	public void addParameterValue(ParameterValue value) {
		this.parameterValue.add(value);
	}

	public void removeParameterValue(ParameterValue obj) {
		for (int i = 0; i < this.parameterValue.size(); i++) {
			if (this.parameterValue.get(i).getURI().equals(obj.getURI())) {
				this.parameterValue.remove(i);
				return;
			}
		}
	}

	public void removeParameterValues() {
		this.parameterValue.clear();
	}

	public void setPathId(String value) {
		this.pathId = value;
	}

	public String getPathId() {
		return this.pathId;
	}

	public void setTagReference(List<String> value) {
		this.tagReference = value;
	}

	public List<String> getTagReference() {
		return this.tagReference;
	}

	public void addTagReference(String value) {
		this.tagReference.add(value);
	}

	/**
	 * Uses String equality and stops at the first hit, so removing "a" from ["a","b","a"] leaves
	 * ["b","a"].
	 */
	public void removeTagReference(String obj) {
		for (int i = 0; i < this.tagReference.size(); i++) {
			if (this.tagReference.get(i).equals(obj)) {
				this.tagReference.remove(i);
				return;
			}
		}
	}

	public void removeTagReferences() {
		this.tagReference.clear();
	}

	public void setVersionNumber(Integer value) {
		this.versionNumber = value;
	}

	public Integer getVersionNumber() {
		return this.versionNumber;
	}

	public void setWorkflow(Workflow value) {
		this.workflow = value;
	}

	public Workflow getWorkflow() {
		return this.workflow;
	}

	public void setXPosition(Integer value) {
		this.xPosition = value;
	}

	public Integer getXPosition() {
		return this.xPosition;
	}

	public void setYPosition(Integer value) {
		this.yPosition = value;
	}

	public Integer getYPosition() {
		return this.yPosition;
	}

	public void setIsDisabled(Boolean value) {
		this.isDisabled = value;
	}

	public Boolean getIsDisabled() {
		return this.isDisabled;
	}

	public void setIsFinal(Boolean value) {
		this.isFinal = value;
	}

	public Boolean getIsFinal() {
		return this.isFinal;
	}

	public void setIsInitial(Boolean value) {
		this.isInitial = value;
	}

	public Boolean getIsInitial() {
		return this.isInitial;
	}

	public void setIsRequired(Boolean value) {
		this.isRequired = value;
	}

	public Boolean getIsRequired() {
		return this.isRequired;
	}

	/**
	 * Alias of setName: both write name.
	 */
	public void setWfontology_Name(String value) {
		this.name = value;
	}

	public String getWfontology_Name() {
		return this.name;
	}

	public void setUser(List<User> value) {
		this.user = value;
	}

	public List<User> getUser() {
		return this.user;
	}

	public void addUser(User value) {
		this.user.add(value);
	}

	public void removeUser(User obj) {
		for (int i = 0; i < this.user.size(); i++) {
			if (this.user.get(i).getURI().equals(obj.getURI())) {
				this.user.remove(i);
				return;
			}
		}
	}

	public void removeUsers() {
		this.user.clear();
	}

	@Override
	public void genURI() {
		// The parent's URI generation runs first, then that of each child that is set, in field
		// order: dates, metadata, operator, parameter values, users.
		super.genURI();
		if (expiryDate != null)
			expiryDate.genURI();
		if (startDate != null)
			startDate.genURI();
		// Lists are null-checked because the setters accept null.
		if (metadata != null) {
			for (int i = 0; i < metadata.size(); i++) {
				metadata.get(i).genURI();
			}
		}
		if (operator != null)
			operator.genURI();
		if (parameterValue != null) {
			for (int i = 0; i < parameterValue.size(); i++) {
				parameterValue.get(i).genURI();
			}
		}
		if (user != null) {
			for (int i = 0; i < user.size(); i++) {
				user.get(i).genURI();
			}
		}
	}

}
