/*
 * Stands in for ISupportFragment of the Fragmentation library (me.yokeyword.fragmentation),
 * which no registry serves: a small replacement written from the app's callers.
 */
package me.yokeyword.fragmentation;

/**
 * The fragments SupportActivity and SupportFragment load and look up; the app uses it as a type
 * only.
 */
public interface ISupportFragment {
}
