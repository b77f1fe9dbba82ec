/*
 * Holds the int ids that data binding uses to name bindable variables and properties. A binding's
 * setVariable takes one of these ids to say which layout variable is being set. An observable's
 * notifyPropertyChanged passes one to say which property changed, so only the expressions that
 * read it are evaluated again. The names after _all are in alphabetical order and numbered densely
 * from 1. Code must therefore refer to the named constants rather than raw numbers, because a new
 * name placed in that order would shift the numbers of every later name.
 */
package app.share4;

public class BR {
  /**
   * Zero is reserved for a change to every property at once. Notifying with it makes the binding
   * evaluate all of its expressions again rather than one.
   */
  public static final int _all = 0;

  /**
   * Each name maps to exactly one id and no two names share an id, so a name used as a variable in
   * several layouts has the same number in all of them.
   */
  public static final int aboutItem = 1;

  public static final int actionHandler = 2;

  public static final int argsField = 3;

  public static final int authorInfo = 4;

  public static final int bannerViewModel = 5;

  public static final int cardHandler = 6;

  public static final int cardItem = 7;

  public static final int cardModel = 8;

  public static final int cardViewModel = 9;

  public static final int changePicVisible = 10;

  public static final int clickHandler = 11;

  public static final int data = 12;

  public static final int dataHandler = 13;

  public static final int dataModel = 14;

  public static final int description = 15;

  public static final int dialog = 16;

  public static final int dialogData = 17;

  public static final int eventHandler = 18;

  public static final int feedViewModel = 19;

  public static final int fragment = 20;

  public static final int fragmentState = 21;

  public static final int handle = 22;

  public static final int handler = 23;

  public static final int host = 24;

  public static final int icon = 25;

  public static final int imageModel = 26;

  public static final int infoViewModel = 27;

  public static final int intent = 28;

  public static final int intro = 29;

  public static final int invalid = 30;

  public static final int item = 31;

  public static final int itemData = 32;

  public static final int itemHandler = 33;

  public static final int itemListener = 34;

  public static final int itemState = 35;

  public static final int itemViewModel = 36;

  public static final int items = 37;

  public static final int label = 38;

  public static final int legacy = 39;

  public static final int listener = 40;

  public static final int media = 41;

  public static final int message = 42;

  public static final int model = 43;

  public static final int modelField = 44;

  public static final int page = 45;

  public static final int pageViewModel = 46;

  public static final int panelViewModel = 47;

  public static final int photoPickerViewModel = 48;

  public static final int playerControls = 49;

  public static final int playerListener = 50;

  public static final int playerView = 51;

  public static final int popupDialog = 52;

  public static final int presenter = 53;

  public static final int previewListener = 54;

  public static final int progress = 55;

  public static final int progressViewModel = 56;

  public static final int promoter = 57;

  public static final int rechargeOption = 58;

  public static final int reportItem = 59;

  public static final int settingItem = 60;

  public static final int showProgress = 61;

  public static final int socialMediaItem = 62;

  public static final int state = 63;

  public static final int statusFragment = 64;

  public static final int statusListener = 65;

  public static final int subItem = 66;

  public static final int subtitle = 67;

  public static final int tabController = 68;

  public static final int tabListener = 69;

  public static final int tagModel = 70;

  public static final int target = 71;

  public static final int templatesCategoryFragment = 72;

  public static final int text = 73;

  public static final int title = 74;

  public static final int titleLiveData = 75;

  public static final int uiState = 76;

  public static final int uploadModel = 77;

  public static final int value = 78;

  public static final int videoInfo = 79;

  public static final int videoViewModel = 80;

  public static final int viewData = 81;

  public static final int viewModel = 82;

  /**
   * The highest id, 83, is one less than the number of names, because the count starts at 0 with
   * _all.
   */
  public static final int visibleLiveData = 83;
}
