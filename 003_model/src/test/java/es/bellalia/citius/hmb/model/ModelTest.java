/*
 * Checks the model classes in three ways. genURI fills URIs across an object graph while keeping
 * those already set. The URI class mapper maps each class's RDFS_CLASS in both directions. A list
 * of Sort subclasses survives a Jackson round trip as their own types.
 */
package es.bellalia.citius.hmb.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

class ModelTest {

	@Test
	void genURIFillsTheGraphAndKeepsExistingURIs() {
		Task task = new Task();
		Metadata metadata = new Metadata();
		User user = new User("urn:user:1");
		task.addMetadata(metadata);
		task.addUser(user);
		task.genURI();
		assertFalse(task.getURI().isEmpty());
		assertFalse(metadata.getURI().isEmpty());
		assertNotEquals(task.getURI(), metadata.getURI());
		assertEquals("urn:user:1", user.getURI());
	}

	@Test
	void mapperMapsNewClassesBothWays() throws Exception {
		for (Class<?> c : List.of(Thing.class, User.class, Workflow.class, WorkflowTrigger.class, WorkflowRuleTrigger.class,
				WorkflowTemplate.class, UserChoice.class, UserAction.class)) {
			// RDFS_CLASS is static, so reflection reads it with a null target.
			String uri = (String) c.getField("RDFS_CLASS").get(null);
			assertEquals(uri, ObjectURIClassMapper.getUriForClass(c), c.getName());
			assertEquals(c, ObjectURIClassMapper.getClassForUri(uri), uri);
		}
	}

	@Test
	void sortListJsonRoundTripKeepsSubclasses() throws Exception {
		IntegerType i = new IntegerType("urn:i");
		i.setIntegerValue(7);
		StringType s = new StringType("urn:s");
		s.setStringValue("seven");
		ObjectMapper mapper = new ObjectMapper();
		TypeReference<List<Sort>> type = new TypeReference<List<Sort>>() {};
		// Writing with the list's full type makes Jackson see each element as a Sort and add the
		// @class property from Thing's annotation, which picks the subclass on reading. The lists
		// then compare equal by their non-empty URIs.
		List<Sort> back = mapper.readValue(mapper.writerFor(type).writeValueAsString(List.of(i, s)), type);
		assertEquals(7, ((IntegerType) back.get(0)).getIntegerValue());
		assertEquals("seven", ((StringType) back.get(1)).getStringValue());
		assertEquals(List.of(i, s), back);
	}
}
