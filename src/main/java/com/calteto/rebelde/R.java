package com.calteto.rebelde;

public final class R {
  private R() {}

  public static final class color {
    public static int black=0x7f060021;

    public static int ic_launcher_background=0x7f060072;

    public static int purple_200=0x7f0603c6;

    public static int purple_500=0x7f0603c7;

    public static int purple_700=0x7f0603c8;

    public static int teal_200=0x7f0603d5;

    public static int teal_700=0x7f0603d6;

    public static int white=0x7f0603db;

    private color() {}
  }

  public static final class drawable {
    public static int channels4_profile=0x7f080082;

    public static int ic_launcher_background=0x7f0800fa;

    public static int ic_launcher_foreground=0x7f0800fb;

    public static int placeholder=0x7f0801d5;

    public static int tmnextgen=0x7f0801d7;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0f0000;

    public static int ic_launcher_foreground=0x7f0f0001;

    public static int ic_launcher_round=0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name=0x7f12001c;

    private string() {}
  }

  public static final class style {
    public static int Theme_RadioRebelde=0x7f13037a;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules=0x7f150000;

    public static int data_extraction_rules=0x7f150001;

    private xml() {}
  }
}
