package unnamed;

/**
 * The event an ActionBase receives; it carries nothing.
 */
public final class ActionEvent {
}
