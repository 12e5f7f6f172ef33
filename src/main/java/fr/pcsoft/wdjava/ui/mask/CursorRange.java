package fr.pcsoft.wdjava.ui.mask;

class CursorRange {
  /* final */
  final
  DateTimeEditor editor;
  /* non final */
  private int position;
  private int start;
  private int end;

  public
  CursorRange(DateTimeEditor editor,String buffer,int pos,int start,int end) {
    this.editor = editor;
    this.position = pos;
    this.start = start;
    this.end = end;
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
   * @return Returns the start.
   */
  public
  int getStart() {
    return start;
  }

  /**
   * @return Returns the end.
   */
  public
  int getEnd() {
    return end;
  }
  /////////////////////////////////////////////
}
