/*
 * Reads a declarative process model from XML in one streaming pass. read walks events until it has
 * met both the activitydefinitions and constraintdefinitions sections, and hands each one to a
 * helper that consumes events up to that section's end tag. Activity names collect in a shared
 * set, and constraint parsing checks names against that set, so activities must come before
 * constraints in the document. Each constraint's name and branch groups go to
 * ProcessReaderDecl.parse, and the result pairs the Process with the activity set.
 */
package es.bellalia.citius.declare.process.readers

import es.bellalia.citius.declare.process.Constraint
import es.bellalia.citius.declare.process.Process
import io.github.oshai.kotlinlogging.KotlinLogging
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.core.KtXmlReader
import java.io.Reader

object ProcessReaderXml {

    private val logger = KotlinLogging.logger {}

    /**
     * Returns the process and its activity names. It throws IllegalArgumentException if either
     * section is missing, and the helpers throw on a missing name attribute or a constraint that
     * cannot be parsed.
     */
    fun read(reader: Reader): Pair<Process, Set<String>> {
        val activities = mutableSetOf<String>()
        val constraints = mutableSetOf<Constraint>()
        val xmlReader = KtXmlReader(reader)
        // Each required section is handled once, on its first start tag
        val wantedTags = mutableMapOf(
            "activitydefinitions" to { readActivities(xmlReader, activities) },
            "constraintdefinitions" to { readConstraints(xmlReader, activities, constraints) }
        )
        // Stops once both sections are read or the document ends; the end-of-document test only
        // applies after reading has begun.
        while (wantedTags.isNotEmpty() && !(xmlReader.isStarted && xmlReader.eventType == EventType.END_DOCUMENT)) {
            val event = xmlReader.next()
            if (event == EventType.START_ELEMENT) {
                val tagName = xmlReader.localName
                // Removing the handler means a second section with the same tag is ignored rather
                // than read again.
                wantedTags.remove(tagName)?.invoke()
            }
        }
        require(wantedTags.isEmpty()) { "Missing required tags: ${wantedTags.keys}" }
        return Process(constraints) to activities
    }

    /**
     * Consumes events until the closing activitydefinitions tag; repeated activity names collapse
     * into one set entry.
     */
    private fun readActivities(reader: KtXmlReader, activities: MutableSet<String>) {
        do {
            val eventType = reader.next()
            if (eventType == EventType.START_ELEMENT) {
                when (reader.localName) {
                    "activity" -> {
                        val activityName = reader.getAttributeValue(null, "name")
                        logger.debug { "Read activity $activityName" }
                        // An activity element without a name attribute throws here.
                        activities += activityName!!
                    }
                }
            }
        } while (reader.eventType != EventType.END_ELEMENT || reader.localName != "activitydefinitions")
    }

    private fun readConstraints(
        reader: KtXmlReader,
        activities: MutableSet<String>,
        constraints: MutableSet<Constraint>
    ) {
        do {
            val eventType = reader.next()
            if (eventType == EventType.START_ELEMENT) {
                when (reader.localName) {
                    "constraint" -> {
                        readConstraint(reader, activities, constraints)
                    }
                }
            }
        } while (reader.eventType != EventType.END_ELEMENT || reader.localName != "constraintdefinitions")
    }

    /**
     * Collects the name text and one argument set per branches element, each holding the names of
     * the branch elements that follow it; two branches blocks holding A and B give [{A}, {B}].
     */
    private fun readConstraint(reader: KtXmlReader, activities: MutableSet<String>, constraints: MutableSet<Constraint>) {
        var constraintRawName: String? = null
        var constraintArgs = arrayListOf<MutableSet<String>>()
        do {
            val eventType = reader.next()
            if (eventType == EventType.START_ELEMENT) {
                when (reader.localName) {
                    "name" -> {
                        // Steps onto the text event inside the name element.
                        reader.next()
                        constraintRawName = reader.text
                    }
                    "branches" -> constraintArgs.add(mutableSetOf())
                    "branch" -> {
                        val arg = reader.getAttributeValue(null, "name")
                        // A branch that comes before any branches element makes last() throw
                        // NoSuchElementException.
                        constraintArgs.last().add(arg!!)
                    }
                }
            }
        }while (reader.eventType != EventType.END_ELEMENT || reader.localName != "constraint")
        logger.debug{"Parsing raw constraint $constraintRawName $constraintArgs"}

        // An empty set here means no activities were read before this constraint.
        if(activities.isEmpty()){
            throw IllegalStateException("This process reader assumes activities are defined before constraint")
        }
        // A null result from the parser becomes an IllegalStateException that names the constraint
        // and its arguments.
        val constraint = ProcessReaderDecl.parse(constraintRawName!!, constraintArgs, activities.toSet(), true)
            ?: throw IllegalStateException("Constraint $constraintRawName(${constraintArgs.joinToString(", ")}) could not be parsed!")
        constraints += constraint
    }
}
