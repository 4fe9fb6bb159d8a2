// Makes an execution id, converts native values to model sorts and round-trips a change event as JSON.
import es.bellalia.citius.hmb.sdk.engine.event.PropertyValueChangeEvent;
import es.bellalia.citius.hmb.sdk.engine.helpers.SortHelper;
import es.bellalia.citius.hmb.sdk.engine.util.ExecutionIDUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
String eid = ExecutionIDUtils.generateExecutionId();
System.out.println(eid + " valid: " + ExecutionIDUtils.checkExecutionId(eid));
for (Object o : new Object[] { 42, 2.5f, true, 0L, "text" }) System.out.println(o + " -> " + SortHelper.convertNativeToSort(o).getClass().getSimpleName());
PropertyValueChangeEvent event = new PropertyValueChangeEvent();
event.setExecutionId(eid);
event.setPropertyName("age");
event.setValue(SortHelper.convertNativeToSortList(42));
ObjectMapper mapper = new ObjectMapper();
String json = mapper.writeValueAsString(event);
System.out.println(json);
System.out.println("read back: " + mapper.readValue(json, PropertyValueChangeEvent.class).getValue().get(0).getClass().getSimpleName());
/exit
