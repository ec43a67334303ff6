/*
 * Holds a fixed table of 176 named int constants, from _all through visible, that other code reads
 * by name instead of writing the number itself. The class has no methods and no instance state,
 * only public static final fields. After _all the names run in alphabetical order, but their
 * numbers follow no order, so a field's position says nothing about its value.
 */
package de.cyreno.android.common;

public class BR {
  /**
   * _all is the only field set to 0 and sits ahead of the alphabetical run; every other field in
   * the table holds a value from 1 up to 175.
   */
  public static final int _all = 0;
  /**
   * Each field is a primitive compile-time constant, so Java copies its literal into every class
   * that reads it; changing a number here does not reach callers that were already compiled until
   * they are rebuilt.
   */
  public static final int actionIcon = 100;
  public static final int actionIconHandler = 120;
  public static final int actionIconResource = 107;
  public static final int actionIconSrc = 170;
  public static final int actionText = 158;
  public static final int ad = 28;
  public static final int articleNewsAdapterItem = 117;
  public static final int audioTrackVisible = 91;
  public static final int badgeImageSrc = 129;
  public static final int broadcast = 48;
  public static final int broadcastImageVisible = 8;
  public static final int buttonText = 27;
  public static final int castDeviceName = 105;
  public static final int castingChannel = 84;
  /**
   * Singular and plural names get unrelated numbers: channel is 5 while channels is 128, so one
   * can't be worked out from the other.
   */
  public static final int channel = 5;
  public static final int channelInfoVisible = 50;
  /**
   * Because these are constant expressions, any of them can be used as a case label in a switch
   * over an int, which a plain non-final field could not.
   */
  public static final int channels = 128;
  public static final int charsLeft = 123;
  public static final int charsLeftColor = 156;
  public static final int charsLeftVisible = 134;
  public static final int checked = 109;
  public static final int checkedPosition = 157;
  public static final int clickHandler = 137;
  public static final int clickListener = 154;
  public static final int competition = 6;
  public static final int competitionItem = 63;
  public static final int competitions = 74;
  public static final int controlsVisible = 57;
  public static final int createCommentHandler = 147;
  public static final int cta = 12;
  public static final int data = 90;
  public static final int date = 86;
  public static final int description = 140;
  public static final int descriptionVisible = 3;
  public static final int disclaimer = 68;
  public static final int dragHandleVisibility = 114;
  public static final int durationMinutes = 37;
  public static final int empty = 97;
  public static final int emptyMessage = 148;
  public static final int epgData = 64;
  public static final int epgTime = 144;
  public static final int errorMail = 85;
  public static final int errorMessage = 73;
  public static final int errorName = 14;
  public static final int errorPassword = 108;
  public static final int expiry = 23;
  public static final int flipperChild = 82;
  public static final int formView = 131;
  public static final int game = 135;
  public static final int gameData = 45;
  public static final int gameday = 47;
  public static final int games = 22;
  public static final int genre = 62;
  public static final int group = 112;
  public static final int hasAudioTracks = 155;
  public static final int hasConsumables = 172;
  /**
   * hasSubtitleTracks holds 175, the largest value in the table, while its neighbour
   * hasAudioTracks holds 155.
   */
  public static final int hasSubtitleTracks = 175;
  public static final int headerImage = 102;
  public static final int headerText = 92;
  public static final int headline = 66;
  public static final int iconResource = 130;
  public static final int iconSrc = 4;
  public static final int imageResource = 99;
  public static final int initialMail = 110;
  public static final int initialName = 77;
  public static final int inputEnabled = 142;
  public static final int isBottomRelegationTeam = 143;
  public static final int isBottomTeam = 150;
  public static final int isHero = 160;
  public static final int isLast = 52;
  public static final int isShortcutSupported = 44;
  /**
   * isTeamA is 1, the smallest value after _all, and shares nothing with teamA, which is 19.
   */
  public static final int isTeamA = 1;
  public static final int isTopRelegationTeam = 152;
  public static final int isTopTeam = 54;
  public static final int itemBackground = 104;
  public static final int kickoffFormatter = 41;
  public static final int label = 164;
  public static final int liveTvEnabled = 153;
  /**
   * loading is 32 and loadingSoft is 124; a name that extends another does not get a number next
   * to it.
   */
  public static final int loading = 32;
  public static final int loadingSoft = 124;
  public static final int location = 171;
  public static final int mainImageSrc = 9;
  public static final int mediationId = 121;
  public static final int meta = 42;
  public static final int newCommentText = 36;
  public static final int newsAgeTextFormatter = 174;
  public static final int newsItem = 106;
  public static final int nextChannel = 11;
  public static final int now = 151;
  public static final int onAudioTrackClickListener = 116;
  public static final int onBroadcastClickListener = 122;
  public static final int onCardClickListener = 145;
  public static final int onCardClicked = 67;
  public static final int onChannelClickListener = 159;
  public static final int onChannelSelectedListener = 118;
  public static final int onCheckinListener = 60;
  public static final int onClickListener = 31;
  public static final int onCloseClickListener = 34;
  public static final int onConsumablesClickListener = 7;
  public static final int onDisconnectClickListener = 138;
  public static final int onElementClickListener = 127;
  public static final int onExpiryClickListener = 78;
  public static final int onLiveTvClickListener = 79;
  public static final int onLongClickListener = 136;
  public static final int onNewsCardClickListener = 119;
  public static final int onPlanSelected = 167;
  public static final int onProductSelected = 72;
  public static final int onSelectionListener = 146;
  public static final int onShareClickListener = 126;
  public static final int onShortcutClickListener = 81;
  public static final int onStopClickListener = 58;
  public static final int onStreamingQualityClickListener = 113;
  public static final int onSubscriptionClickListener = 69;
  public static final int onSubtitleTrackClickListener = 83;
  public static final int onSubtitlesClickListener = 101;
  public static final int onTableLinkClickListener = 94;
  public static final int onTeamClickListener = 76;
  public static final int ownCommentItem = 89;
  public static final int permission = 163;
  public static final int person = 132;
  /**
   * person1, person2 and person3 run downwards as 169, 168 and 166, and 167 between them belongs
   * to onPlanSelected, so numbered names are not consecutive ascending values either.
   */
  public static final int person1 = 169;
  public static final int person2 = 168;
  public static final int person3 = 166;
  public static final int plan = 25;
  /**
   * playerA and playerB happen to be adjacent, 16 and 17, but this does not hold for every A/B
   * pair in the table.
   */
  public static final int playerA = 16;
  public static final int playerB = 17;
  public static final int playerTranslation = 51;
  public static final int position = 133;
  public static final int prevChannel = 88;
  public static final int priceText = 65;
  public static final int primaryName = 162;
  public static final int product = 70;
  public static final int productInfo = 35;
  public static final int pushLiveData = 125;
  public static final int rating = 96;
  public static final int relegationStrategy = 87;
  public static final int reminderCount = 38;
  public static final int resultsVisible = 71;
  public static final int secondaryName = 40;
  public static final int selected = 111;
  public static final int selectedTeamId = 13;
  public static final int selection = 39;
  public static final int shareVisible = 80;
  /**
   * shotA is 2 while shotB is 10, so an A/B pair can sit far apart even where others do not.
   */
  public static final int shotA = 2;
  public static final int shotB = 10;
  public static final int show = 139;
  public static final int showConsumableLink = 95;
  public static final int showHintArrow = 149;
  public static final int showIndicators = 55;
  public static final int showLogin = 15;
  public static final int showOverlay = 93;
  public static final int showRating = 21;
  public static final int streamingQualityVisible = 165;
  public static final int subscription = 56;
  public static final int subscriptionInfo = 59;
  public static final int subtitle = 43;
  public static final int subtitlesVisible = 30;
  public static final int successMessage = 33;
  public static final int team = 75;
  /**
   * teamA and teamB are 19 and 20, adjacent like the player pair; code that needs either value
   * should name the field instead of adding 1 to the other.
   */
  public static final int teamA = 19;
  public static final int teamB = 20;
  public static final int teamItem = 103;
  public static final int teams = 29;
  public static final int text = 24;
  public static final int textFormatter = 49;
  public static final int tickerItem = 61;
  public static final int time = 173;
  public static final int title = 141;
  public static final int trivia = 161;
  public static final int triviaCount = 53;
  public static final int uiVisible = 98;
  public static final int userCommentItem = 46;
  public static final int utils = 18;
  public static final int videoNewsAdapterItem = 26;
  public static final int visible = 115;
}
