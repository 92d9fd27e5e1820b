package com.miterix.ripplelib;

public final class R {
  private R() {}

  public static final class color {
    public static final int ripple_bright_color = 2131100353;
    
    public static final int ripple_dark_color = 2131100354;
    
    public static final int transparent_color = 2131100375;
    
    public static final int white_bg = 2131100381;
    
    private color() {}
  }
  
  public static final class drawable {
    public static final int ripple_bright_oval = 2131231359;
    
    public static final int ripple_bright_oval_no_mask = 2131231360;
    
    public static final int ripple_bright_rectangle = 2131231361;
    
    public static final int ripple_dark_oval = 2131231362;
    
    public static final int ripple_dark_oval_no_mask = 2131231363;
    
    public static final int ripple_dark_rectangle = 2131231364;
    
    public static final int ripple_white_bg_dark_rectangle = 2131231365;
    
    private drawable() {}
  }
  
  public static final class string {
    public static final int app_name = 2131886169;
    
    private string() {}
  }
}
