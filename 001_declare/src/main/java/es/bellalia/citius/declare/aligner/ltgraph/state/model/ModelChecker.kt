package es.bellalia.citius.declare.aligner.ltgraph.state.model

import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetector
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorNaive
import es.bellalia.citius.declare.util.algorithms.cycle.DigraphCycleDetectorPearceKelly
import es.bellalia.citius.declare.util.algorithms.cycle.PearceKellyNode
import es.bellalia.citius.declare.util.collections.digraph.toAsciiString
import es.bellalia.citius.declare.util.misc.Interrupt

/**
 * <p>
 * A class that quickly check for satisfiability over time
 */
data class ModelChecker private constructor(
  /**
   * The cycle detector that is used internally for efficiency.
   */
  internal var detector: DigraphCycleDetector<LTGraphEventChain>,
  
  /**
   * LTGraphNode model builder interrupt object
   */
  private var interrupt: Interrupt,
  /**
   * Unique ID for the next event.
   */
  private var nextEventId: Long = 0,
  /**
   * Initial variable is special.
   */
  private var initRaw: LTGraphEventChain? = null,
  /**
   * Last variable is special.
   */
  private var endRaw: LTGraphEventChain? = null,
) {
  
  
  /**
   * Map an activity to the events that contain it. Used to collect the list of events which have [LTGraphEvent.getActivities]
   * including this activity.
   */
  private val activityIndex = LinkedHashMap<Int, MutableList<LTGraphEventRef>>()
  
  /**
   * Special initial variable. `null` if not set.
   */
  internal val init: LTGraphEventChain?
    get() = initRaw
  
  /**
   * Sets the special initial variable.
   */
  fun setInit(value: LTGraphEventChain?) {
    // The old value is passed before initRaw changes, so setting a second non-null init throws and
    // leaves initRaw as it was.
    setInitOrEnd(initRaw, value, true)
    initRaw = value
  }
  
  /**
   * Special last variable. `null` if not set.
   */
  internal val end: LTGraphEventChain?
    get() = endRaw
  
  /**
   * Sets the special last variable.
   */
  fun setEnd(value: LTGraphEventChain?) {
    setInitOrEnd(endRaw, value, false)
    endRaw = value
  }
  
  /**
   * Nodes already in the given detector are indexed here, including when copy() builds a clone.
   */
  init {
    detector.nodes.forEach(this::addChainToIndex)
  }
  
  //region MODEL VARIABLES
  
  /**
   * Creates a new [LTGraphEvent] with the next event ID.
   *
   * @param activities            the set of activities included in a particular [LTGraphEventChain]
   * @param eventIdOverride if not null, will be assigned this event's ID instead of the next
   * event ID
   * @return a new [LTGraphEvent]
   */
  fun createEvent(activities: List<Int>, added: Boolean = true, eventIdOverride: Long? = null): LTGraphEvent {
    // The counter is not advanced, so repeated calls return the same ID until incrementEventID is
    // called.
    return LTGraphEvent(eventIdOverride ?: nextEventId, activities, added)
  }
  
  /**
   * Increase the event ID counter of [.nextEventId]. This allows to "ignore" a certain amount of IDs, so
   * that the next one generated will be that value
   *
   * @param by the amount of event IDs that we want to "ignore"
   */
  fun incrementEventID(`by`: Long) {
    // For example, when nextEventId is 5, incrementEventID(3) makes the next event ID 8.
    nextEventId += `by`
  }
  
  
  /**
   * Includes a new variable in the model. If successful, the variable is
   * indexed and related to the init and end variables.
   *
   * @param variable The variable to be included.
   * @return `true` if the variable was successfully included, `false` when already
   * included.
   * @see .createEvent
   */
  fun addVariable(variable: LTGraphEventChain): Boolean {
    // A duplicate variable returns false, and nothing is indexed or related.
    val added = detector.addNode(variable)
    if (added) {
      addChainToIndex(variable)
      // Add default init/last relations
      init?.let {
        // Adding init < variable must not create a cycle; otherwise addVariable throws
        // IllegalStateException.
        check(detector.hasNode(it))
        check(addLessThan(it, variable))
      }
      end?.let {
        check(detector.hasNode(it))
        check(addLessThan(variable, it))
      }
    }
    return added
  }
  
  private fun addChainToIndex(
    variable: LTGraphEventChain,
    index: MutableMap<Int, MutableList<LTGraphEventRef>> = activityIndex,
  ) {
    variable.events.forEachIndexed { i, event ->
      event.activities.forEach {
        // A chain adds one reference per event position; events [{1,2},{2}] in chain c give 1 ->
        // [c@0] and 2 -> [c@0, c@1].
        index.getOrPut(it) { mutableListOf() }.add(LTGraphEventRef(variable, i))
      }
    }
  }
  
  fun replaceVariable(oldVariable: LTGraphEventChain, newVariable: LTGraphEventChain): Boolean {
    if (detector.replaceNode(oldVariable, newVariable)) {
      removeChainFromIndex(oldVariable)
      addChainToIndex(newVariable)
      
      // The init and end roles move to the replacement so they stay attached to a node in the
      // detector.
      if (oldVariable == initRaw) {
        initRaw = newVariable
      }
      if (oldVariable == endRaw) {
        endRaw = newVariable
      }
      
      return true
    } else {
      return false
    }
  }
  
  /**
   * Removes an existing variable from the model, and clear indices.
   *
   * @param variable The variable to be removed.
   * @throws NullPointerException If the variable is null.
   * @return the list of edges removed from graph.
   */
  fun removeVariable(variable: LTGraphEventChain): List<Pair<LTGraphEventChain, LTGraphEventChain>>? {
    // Clearing the role lets a later setInit or setEnd succeed.
    if (variable == initRaw) {
      initRaw = null
    }
    if (variable == endRaw) {
      endRaw = null
    }
    val edges = detector.removeNodeAndEdges(variable, interrupt)
    // A null result means the detector removed nothing, so the index is left as it is.
    if (edges != null) {
      removeChainFromIndex(variable)
    }
    return edges
  }
  
  private fun removeChainFromIndex(
    variable: LTGraphEventChain,
  ) {
    variable.events.forEachIndexed { i, event ->
      event.activities.forEach {
        val found = activityIndex[it]?.removeAll {
          it == LTGraphEventRef(variable, i)
        }
        // Every reference being removed must have been indexed, otherwise this throws.
        check(found ?: false)
      }
    }
  }
  
  /**
   * Returns all variables associated with certain activity.
   *
   * @param activity An integer representing an activity.
   * @return Collection of the variables where the activity is involved, empty if the activity is unknown.
   */
  fun getVariables(activity: Int): List<LTGraphEventRef> {
    // Returns the stored list itself, so later index changes show through it.
    return activityIndex[activity] ?: emptyList()
  }
  
  /**
   * Registers a formula at<A,B> relating two variables.
   *
   * @param from The from variable.
   * @param to   The to variable.
   * @return `true` if the formula is <b>not</b> detected to violate the
   * satisfiability of {@SimpleGraph}, `false` otherwise.
   * @throws NullPointerException     If any of the parameters are null.
   * @throws IllegalArgumentException If any of the parameters are not contained.
   */
  fun addLessThan(from: LTGraphEventChain, to: LTGraphEventChain): Boolean {
    return detector.addEdge(from, to, interrupt)
  }
  
  /**
   * Returns all edges, optionally filtering by variable and direction.
   *
   * @param from The variable.
   * @param lessThan The variables less-than position. If `null`, return all kind of edges.
   * @return List of pairs `(From, To)` satisfying given conditions
   * @throws NullPointerException     If variable is null.
   * @throws IllegalArgumentException If the variable was not previously
   * registered.
   */
  fun getLessThan(from: LTGraphEventChain, lessThan: Boolean? = null): List<Pair<LTGraphEventChain, LTGraphEventChain>> {
    return detector.getEdges(from, lessThan)
  }
  
  /**
   * Checks the existence of an precedence relation between two [LTGraphEventChain]s
   *
   * @param from The from variable.
   * @param to   The to variable.
   * @return `true` if the relation exists, `false` otherwise.
   * @throws NullPointerException     If any of the parameters are null.
   * @throws IllegalArgumentException If any of the parameters are not contained.
   */
  fun hasLessThan(from: LTGraphEventChain, to: LTGraphEventChain): Boolean {
    return detector.hasEdge(from, to)
  }
  
  /**
   * Same as [.addLessThan], but do not actually modify the
   * graph model.
   *
   * @param newNodes Allowed new nodes. You must specify any edge that contains
   *     an edge where any of these appears in its set of edges from
   *     `fromToPairs`.
   * @param fromToPairs An edge `(From, To)`.
   * @return `true` if the edges are feasible.
   */
  fun testAddLessThan(
    newNodes: List<LTGraphEventChain>,
    fromToPairs: List<Pair<LTGraphEventChain, LTGraphEventChain>>,
  ): Boolean {
    // Any edge leaving end or entering init would close a cycle with the implicit init/end edges,
    // so it is rejected without asking the detector.
    if (fromToPairs.any { it.first == end || it.second == init }) {
      return false
    }
    
    // New nodes get the same init/end edges that addVariable would give them, so the test matches
    // a later real insertion.
    val tmpList = if (newNodes.isNotEmpty()) {
      val list = fromToPairs.toMutableList()
      newNodes.forEach { newNode ->
        init?.let { list.add(it to newNode) }
        end?.let { list.add(newNode to it) }
      }
      list
    } else {
      fromToPairs
    }
    // testAddEdges reports whether a cycle would appear, so its result is negated into "feasible".
    return !detector.testAddEdges(tmpList, interrupt)
  }
  
  /**
   * Tests to add init or end relation. Find any inconsistency caused by
   * this relation. This also assumes that any related node currently does
   * not already have a less-than edge.
   *
   * @param initOrEnd The new init/end node.
   * @param isInit Whether it is init (`true`) or end (`false`)
   * @return `true` if the edges are feasible.
   */
  fun testInitOrEnd(
    initOrEnd: LTGraphEventChain,
    isInit: Boolean,
  ): Boolean {
    if (isInit && this.initRaw?.let { true } == true) {
      return false
    }
    if (!isInit && this.endRaw?.let { true } == true) {
      return false
    }
    // A self-edge on the init/end node would always be a cycle, so it is skipped.
    val edgePair = detector.nodes.mapNotNull {
      when {
        it == initOrEnd -> null
        isInit -> initOrEnd to it
        else -> it to initOrEnd
      }
    }
    
    return !detector.testAddEdges(edgePair, interrupt)
  }
  
  /**
   * Removes a formula at <A,B> relating two variables.
   *
   * @param from The from variable.
   * @param to   The to variable.
   * @return `true` if the formula did exists and was removed.
   * @throws NullPointerException     If any of the parameters are null.
   * @throws IllegalArgumentException If any of the parameters are not contained.
   */
  fun removeLessThan(from: LTGraphEventChain, to: LTGraphEventChain): Boolean {
    return detector.removeEdge(from, to, interrupt)
  }
  
  /**
   * Generates a solution to the model that satisfies all constraints
   * currently registered.
   *
   * @return a valid solution for the ModelChecker
   */
  internal fun generateSolution(): List<LTGraphEventChain> {
    return detector.topoSort(interrupt)
  }
  
  
  /**
   * A constraint satisfaction problem is satisfiable if it has a solution, i.e. a valid assignment
   * of values to fields that does not lead to any constraint being violated.
   *
   * @return `true` if the underlying SAT problem is satisfiable.
   */
  val satisfiable get() = !detector.cyclic
  
  /**
   * Clone the model. Retain the [main interrupt][Interrupt] watchdog.
   */
  fun clone(): ModelChecker {
    val detectorClone = detector.clone()
    initRaw?.let {
      // Inside the cloned detector the init node is swapped for its own clone; check throws if the
      // detector does not hold the init node.
      check(detectorClone.replaceNode(it, it.clone()))
    }
    endRaw?.let {
      check(detectorClone.replaceNode(it, it.clone()))
    }
    // copy() runs the primary constructor, so the init block rebuilds a fresh activityIndex from
    // the cloned detector's nodes, while nextEventId, initRaw and endRaw are carried over from
    // this checker.
    return this.copy(detector = detectorClone, interrupt = interrupt)
  }
  
  /**
   * Returns the current solution of the model.
   */
  override fun toString(): String {
    return "Model(sol=" + generateSolution() + ')'
  }
  
  fun toAsciiString(includeTrace: Boolean = true): String {
    // Without the trace, an edge is drawn only when at least one of its two chains has an event
    // with added set.
    val nodeFilter = if (includeTrace) {
      null
    } else {
      { a: PearceKellyNode<LTGraphEventChain>, b: PearceKellyNode<LTGraphEventChain> ->
        !a.value.events.all { !it.added } || !b.value.events.all { !it.added }
      }
    }
    val chainFilter = if (includeTrace) {
      null
    } else {
      { a: LTGraphEventChain, b: LTGraphEventChain ->
        !a.events.all { !it.added } || !b.events.all { !it.added }
      }
    }
    val graphToAscii = when (val det = detector) {
      is DigraphCycleDetectorPearceKelly -> det.graph.toAsciiString(interrupt, edgeFilter = nodeFilter)
      is DigraphCycleDetectorNaive -> det.graph.toAsciiString(interrupt, edgeFilter = chainFilter)
      else -> null
    }
    // An unsatisfiable model gives a message instead of the graph.
    return if(graphToAscii != null){
      if(satisfiable){
        graphToAscii
      } else {
        "ModelChecker.toAsciiString: unsatisfiable"
      }
    } else{
      "ModelChecker.toAsciiString: unsupported operation for " + detector::class.simpleName
    }
  }

  //endregion
  
  //region HELPERS
  
  /**
   * Sets [.initRaw] or [.endRaw].
   */
  private fun setInitOrEnd(
    prev: LTGraphEventChain?,
    initOrEnd: LTGraphEventChain?,
    isInit: Boolean,
  ) {
    // Clearing with null adds no edges, and a non-null value is only accepted while no value is
    // set.
    if (prev != null && initOrEnd != null) {
      throw IllegalStateException("Cannot set init or end twice (except with removeVariable)")
    }
    if (initOrEnd != null) {
      check(detector.hasNode(initOrEnd))
      // The Pearce-Kelly detector's nodes are copied into a list first, so adding edges inside the
      // loop does not touch the collection being iterated.
      val nodesIter = when (detector) {
        is DigraphCycleDetectorPearceKelly -> detector.nodes.toList()
        else -> detector.nodes
      }
      for (other in nodesIter) {
        if (other != initOrEnd) {
          if (isInit) {
            addLessThan(initOrEnd, other)
          } else {
            addLessThan(other, initOrEnd)
          }
        }
      }
    }
  }
  
  
  //end region
  
  /**
   * Finds jumps using breadth-first search (BFS)
   */
  fun findMaxLessThanJumps(
    from: LTGraphEventChain,
    target: LTGraphEventChain,
    onlyDir: Boolean? = null,
  ): Int? {
    // Visited nodes.
    val visited = mutableSetOf<LTGraphEventChain>()
    // Queue containing nodes and the current jumps, starting from first
    val queue = ArrayDeque(listOf(from to 0))
    // Max cost
    var maxJumps: Int? = null
    
    while (queue.isNotEmpty()) {
      val (id, jumps) = queue.removeFirst()
      
      // Compare costs when the target is found
      if (id == target) {
        // Positive counts keep the largest and zero or negative counts keep the smallest; reaching
        // the target at +2 and +3 gives 3, and at -1 and -2 gives -2.
        maxJumps = when {
          jumps > 0 -> maxOf(maxJumps ?: 0, jumps)
          else -> minOf(maxJumps ?: 0, jumps)
        }
      }
      
      // get all edges from current
      getLessThan(id, onlyDir ?: if (jumps > 0) true else if (jumps < 0) false else null).forEach { (a, b) ->
        val fw = a == id
        val move = if (fw) b else a
        val newJumps = jumps + if (fw) 1 else -1
        // The target is queued every time it is reached so every path's count gets compared; other
        // nodes are queued only on their first visit.
        if (visited.add(move) || move == target) {
          queue.add(move to newJumps)
        }
      }
    }
    
    return maxJumps
  }
  
  
  companion object {
    fun create(
      detector: DigraphCycleDetector<LTGraphEventChain>,
      interrupt: Interrupt,
      eventChains: List<LTGraphEventChain> = listOf(),
      nextEventId: Long = 0,
    ): ModelChecker {
      val checker = ModelChecker(detector, interrupt, nextEventId)
      for (variable in eventChains) {
        checker.addVariable(variable)
      }
      // Consecutive chains are ordered, so [a, b, c] gives a < b and b < c; an empty or
      // single-element list adds no edges.
      for (i in 0 until eventChains.lastIndex) {
        check(checker.addLessThan(eventChains[i], eventChains[i + 1]))
      }
      return checker
    }
  }
}
