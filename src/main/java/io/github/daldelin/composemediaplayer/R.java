package io.github.daldelin.composemediaplayer;

public final class R {
  public static final class layout {
    public static final int player_view_surface;
    public static final int player_view_texture;

    public static final int exo_player_control_view_empty = 2131558567;

    static {
      player_view_surface = 2131558726;
      player_view_texture = 2131558727;
    }
  }
}
