/*
 * These are the lifecycle transitions an event may carry, and LifecycleFormat.parse tests them in
 * this order.
 */
package es.bellalia.citius.declare.log

enum class Lifecycle {
    SCHEDULE,
    ASSIGN,
    WITHDRAW,
    REASSIGN,
    START,
    SUSPEND,
    RESUME,
    PI_ABORT,
    ATE_ABORT,
    COMPLETE,
    AUTOSKIP,
    MANUALSKIP;
}
