package module.resc.manager;

/**
 * BOTH: pull-down refresh and load-more are both on.
 */
public enum RecyclerMode {
    BOTH
}
