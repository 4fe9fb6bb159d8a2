package es.bellalia.citius.declare.util.algorithms.astar

import es.bellalia.citius.declare.util.misc.Dot

/**
 * Each of the subclasses is responsible for managing their heuristics and an
 * estimate function for their actions.
 */
interface State<S, A, M> : Comparable<State<S, A, M>> where
  S : State<S, A, M>,
  A : Action,
  M : Metrics {

  /** [State]'s parent. */
  val parent: S?

  /** Cost. */
  val cost: Long

  /** Heuristic. */
  val heuristic: Long

  /** Cost + heuristics. */
  val expectedMinCost: Long
    get() = cost + heuristic

  /** Defines the way the open list is sorted on the A* algorithm. */
  override fun compareTo(other: State<S, A, M>): Int {
    val comp: Int = expectedMinCost.compareTo(other.expectedMinCost)
    return if (comp != 0) comp else compareToSolveTies(other)
  }

  /** Defines the way the ties on the open list are solved. */
  fun compareToSolveTies(other: State<S, A, M>): Int {
    val comp = heuristic.compareTo(other.heuristic)
    // Ties go to the lower heuristic first, then to the higher cost, because the cost comparison
    // is negated, so states nearer the goal win.
    return if (comp != 0) comp else -cost.compareTo(other.cost)
  }

  /** To determine if this [State] is final/goal. */
  fun isGoal(): Boolean = heuristic == 0L

  val lastAction: A?

  fun actions(metrics: M?): List<A>

  fun expand(action: A, metrics: M?): S?

  fun toDot(id: String): String {
    // A non-null extra is appended after a comma.
    return (Dot.id(id) + " [label=" + toDotLabel() + ",xlabel="
      + toDotXLabel() + ",color=" + toDotColor()
      + (toDotExtra()?.run { ",$this" } ?: "") + ']')
  }

  fun toDotLabel(): String {
    return Dot.label(toString())
  }

  fun toDotXLabel(): String {
    // The doubled backslash leaves a literal "\n" in the label for Graphviz to break lines; cost 3
    // and heuristic 2 give "c:3\nh:2".
    return Dot.label("c:" + cost + "\\nh:" + heuristic)
  }

  fun toDotColor(): String {
    return if (isGoal()) "green" else "black"
  }

  fun toDotExtra(): String? {
    return null
  }
}
