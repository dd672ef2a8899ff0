/*
 * Lets an item report how many grid columns it spans.
 */
package module.adapter;

public interface IGridItem {
    int getGridSpan();
}
