/*
 * Links a source to a target, each held as a task string plus an Integer index, with current and
 * last version numbers and a disabled flag. It owns no child objects, so genURI only runs Thing's
 * URI generation.
 */
package es.bellalia.citius.hmb.model;

public class SequenceFlow extends Thing {
	private static final long serialVersionUID = 1L;
	
	public static final String RDFS_CLASS = "http://citius.bellalia.es/hmb/wfontology.owl#SequenceFlow";
	
	/**
	 * All values are boxed types, so each stays null until set and callers must check before
	 * unboxing.
	 */
	private Integer lastVersionNumber;
	private Integer sourceIndex;
	private String sourceTask;
	private Integer targetIndex;
	private String targetTask;
	private Integer versionNumber;
	private Boolean isDisabled;
	
	public SequenceFlow() {
		super();
	}
	
	public SequenceFlow(String uri){
		super(uri, false);
	}
	
	/**
	 * b is not used; the call matches the one-argument constructor.
	 */
	public SequenceFlow(String uri, boolean b){
		super(uri, false);
	}
	
	public void setLastVersionNumber(Integer value) {
		this.lastVersionNumber = value;
	}
	
	public Integer getLastVersionNumber() {
		return this.lastVersionNumber;
	}

	public void setSourceIndex(Integer value) {
		this.sourceIndex = value;
	}
	
	public Integer getSourceIndex() {
		return this.sourceIndex;
	}

	public void setSourceTask(String value) {
		this.sourceTask = value;
	}
	
	public String getSourceTask() {
		return this.sourceTask;
	}

	public void setTargetIndex(Integer value) {
		this.targetIndex = value;
	}
	
	public Integer getTargetIndex() {
		return this.targetIndex;
	}

	public void setTargetTask(String value) {
		this.targetTask = value;
	}
	
	public String getTargetTask() {
		return this.targetTask;
	}

	public void setVersionNumber(Integer value) {
		this.versionNumber = value;
	}
	
	public Integer getVersionNumber() {
		return this.versionNumber;
	}

	public void setIsDisabled(Boolean value) {
		this.isDisabled = value;
	}
	
	public Boolean getIsDisabled() {
		return this.isDisabled;
	}
	
	
	@Override
	public void genURI() {
		super.genURI();
	}

	
}
