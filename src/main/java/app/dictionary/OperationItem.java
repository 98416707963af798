/*
 * Holds the display name of one OperationListDialog entry.
 */
package app.dictionary;

public final class OperationItem {
  public OperationItem() {
    super();
  }

  public String name;
}
