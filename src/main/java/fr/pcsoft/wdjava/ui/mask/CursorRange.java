package fr.pcsoft.wdjava.ui.mask;

class CursorRange {
  /* final */
  final
  DateTimeEditor editor;
  /* non final */
  private int position;
  private int slotType;
  private int length;

  public
  CursorRange(DateTimeEditor editor,String buffer,int pos,int slotType,int length) {
    this.editor = editor;
    this.position = pos;
    this.slotType = slotType;
    this.length = length;
  }

  /////////////////////////////////////////////
  /**
   * @return Returns the position.
   */
  public
  int getPosition() {
    return position;
  }

  /**
   * @param position The position to set.
   */
  public
  void setPosition(int position) {
    this.position = position;
  }

  /**
   * @return Returns the slot type (one of the SLOT_ constants of DateTimeEditor).
   */
  public
  int getSlotType() {
    return slotType;
  }

  /**
   * @return Returns the number of characters of the slot.
   */
  public
  int getLength() {
    return length;
  }
  /////////////////////////////////////////////
}
