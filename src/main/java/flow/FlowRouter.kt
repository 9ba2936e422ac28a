package flow

/** Moves the buy flow between its pages. */
interface FlowRouter
