package es.bellalia.citius.hmb.sdk.constants;

//Enum indicating the purpose of the property
public enum PropertyType {

  //   Property which scope is the task. It's restricted only to that task/propCase.
  localProperty,

  //   Property which scope is the case.
  localCaseProperty,

  //  Property which scope is the Workflow.
  globalProperty,

  //  Property which value determines the Resource of a task in this Workflow according to the case data.
  globalResourceProperty,

  /**
   * This constant has the same name as the enum, so references read PropertyType.PropertyType.
   */
  PropertyType,

  // used when unspecified
  unknown

}
