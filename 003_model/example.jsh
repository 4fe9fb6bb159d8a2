// Builds a small model graph, fills its URIs, looks up the class map and round-trips a Sort as JSON.
import es.bellalia.citius.hmb.model.*;
import com.fasterxml.jackson.databind.ObjectMapper;
Task task = new Task();
User user = new User("urn:user:ana");
task.addUser(user);
task.genURI();
System.out.println("task URI generated: " + task.getURI() + ", user URI kept: " + user.getURI());
System.out.println("User <-> " + ObjectURIClassMapper.getUriForClass(User.class));
IntegerType answer = new IntegerType("urn:answer");
answer.setIntegerValue(42);
String json = new ObjectMapper().writeValueAsString(answer);
System.out.println(json + " reads back as " + new ObjectMapper().readValue(json, Sort.class).getClass().getSimpleName());
/exit
