/*
 * Unit tests for SDK helpers, each building its own inputs so no state is shared and run order
 * does not matter: SortHelper's conversion of plain Java values into model sort types,
 * ExecutionIDUtils' generation and checking of execution and case ids, PublisherTypeMapper's
 * per-item mapping of a reactive stream, a Jackson round trip of PropertyValueChangeEvent, and
 * Java serialization of task and property result objects.
 */
package es.bellalia.citius.hmb.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import com.fasterxml.jackson.databind.ObjectMapper;

import es.bellalia.citius.hmb.model.*;
import es.bellalia.citius.hmb.sdk.async.PublisherTypeMapper;
import es.bellalia.citius.hmb.sdk.auxmodel.JSONPropertyValue;
import es.bellalia.citius.hmb.sdk.engine.event.PropertyValueChangeEvent;
import es.bellalia.citius.hmb.sdk.engine.helpers.SortHelper;
import es.bellalia.citius.hmb.sdk.engine.model.JSONUserChoicePathTask;
import es.bellalia.citius.hmb.sdk.engine.model.UserChoicePathTask;
import es.bellalia.citius.hmb.sdk.engine.util.ExecutionIDUtils;

class SdkTest {

	@Test
	void sortHelperConvertsEachNativeKind() {
		assertEquals(3, ((IntegerType) SortHelper.convertNativeToSort(3)).getIntegerValue());
		assertEquals(1.5f, ((FloatType) SortHelper.convertNativeToSort(1.5f)).getFloatValue());
		// A double becomes a FloatType; 0.25 is exactly representable as a float, so exact
		// equality holds.
		assertEquals(0.25f, ((FloatType) SortHelper.convertNativeToSort(0.25d)).getFloatValue());
		// A long is read as epoch milliseconds, so 1000L yields a DateType whose calendar reports
		// 1000.
		assertEquals(1000L, ((DateType) SortHelper.convertNativeToSort(1000L)).getDateValue().getTimeInMillis());
		assertEquals(true, ((BooleanType) SortHelper.convertNativeToSort(true)).getBooleanValue());
		// A CharSequence that is not a String still yields a StringType holding its text.
		assertEquals("ab", ((StringType) SortHelper.convertNativeToSort(new StringBuilder("ab"))).getStringValue());
		assertNull(SortHelper.convertNativeToSort(null));
		// A null list input gives an empty list, while a single non-list value is wrapped as a
		// one-element list.
		assertTrue(SortHelper.convertNativeToSortList(null).isEmpty());
		assertEquals(1, SortHelper.convertNativeToSortList("x").size());
	}

	@Test
	void executionIdsPassTheirOwnChecksOnly() {
		String eid = ExecutionIDUtils.generateExecutionId(), cid = ExecutionIDUtils.generateCaseId();
		assertTrue(ExecutionIDUtils.checkExecutionId(eid));
		assertTrue(ExecutionIDUtils.checkCaseId(cid));
		// The two id kinds are told apart: each check rejects an id generated for the other kind.
		assertFalse(ExecutionIDUtils.checkExecutionId(cid));
		assertFalse(ExecutionIDUtils.checkCaseId(eid));
		// The "EID" prefix plus a hex body is not enough to pass, and neither is a generated id
		// with its first character removed.
		assertFalse(ExecutionIDUtils.checkExecutionId("EID" + "0123456789ABCDEF".repeat(2)));
		assertFalse(ExecutionIDUtils.checkExecutionId(eid.substring(1)));
		// Null is not tolerated and surfaces as a NullPointerException.
		assertThrows(NullPointerException.class, () -> ExecutionIDUtils.checkCaseId(null));
	}

	@Test
	void publisherTypeMapperMapsEachItem() {
		// The publisher emits synchronously inside subscribe, so the list is complete before the
		// assertion runs.
		Publisher<Integer> numbers = s -> {
			s.onSubscribe(null);
			List.of(1, 2, 3).forEach(s::onNext);
			s.onComplete();
		};
		List<String> got = new ArrayList<>();
		// Type arguments are the output type first, then the input type.
		PublisherTypeMapper.<String, Integer>from(numbers, n -> "n" + n).subscribe(new Subscriber<String>() {
			public void onSubscribe(Subscription s) {}
			public void onNext(String item) { got.add(item); }
			public void onError(Throwable t) { fail(t); }
			public void onComplete() { got.add("done"); }
		});
		assertEquals(List.of("n1", "n2", "n3", "done"), got);
	}

	@Test
	void propertyValueChangeEventJsonRoundTrip() throws Exception {
		PropertyValueChangeEvent e = new PropertyValueChangeEvent();
		e.setPropertyName("age");
		// The casts below require the round trip to restore each concrete sort subtype in a mixed
		// list.
		e.setValue(new ArrayList<>(List.of(SortHelper.convertNativeToSort(42), SortHelper.convertNativeToSort("old"))));
		e.setIsCommitted(true);
		ObjectMapper mapper = new ObjectMapper();
		PropertyValueChangeEvent back = mapper.readValue(mapper.writeValueAsString(e), PropertyValueChangeEvent.class);
		assertEquals(42, ((IntegerType) back.getValue().get(0)).getIntegerValue());
		assertEquals("old", ((StringType) back.getValue().get(1)).getStringValue());
		assertTrue(back.isCommitted());
		assertEquals("age", back.getPropertyName());
	}

	@Test
	void rmiResultsSerialize() throws Exception {
		Task task = new Task("urn:t");
		task.addUser(new User("urn:u"));
		task.setWorkflow(new Workflow("urn:w"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// Every listed class, plus the Task, User and Workflow graph, must be serializable for
			// writeObject to succeed.
			out.writeObject(new ArrayList<>(List.of(new UserChoicePathTask(0, task), new JSONUserChoicePathTask(0, "{}"), new JSONPropertyValue("age", "42"))));
		}
		List<?> back = (List<?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		Task t = ((UserChoicePathTask) back.get(0)).task;
		// A freshly built User is compared, so this depends on User equality rather than object
		// identity.
		assertEquals(List.of(new User("urn:u")), t.getUser());
		assertEquals("urn:w", t.getWorkflow().getURI());
		assertEquals("42", ((JSONPropertyValue) back.get(2)).value);
	}
}
