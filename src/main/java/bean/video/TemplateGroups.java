/*
 * Integer codes for template types, selection modes and statuses, two scope strings, and three
 * arrays that split type codes into groups. The arrays hold literal numbers rather than references
 * to the TYPE constants, so a renumbered type must also be updated in its group by hand.
 * FIRST_GROUP holds 1, 11 and 12; SECOND_GROUP holds audio 2 and clip 10; THIRD_GROUP holds text,
 * template, cover, music, filter and effect. TYPE_NONE 0 and TYPE_SUBJECT 6 are in no group.
 */
package bean.video;

import org.jetbrains.annotations.NotNull;

public final class TemplateGroups {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_SCENE = 12;
    public static final int TYPE_STYLE = 11;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_TEMPLATE = 14;
    public static final int TYPE_COVER = 5;
    public static final int TYPE_SUBJECT = 6;
    public static final int TYPE_MUSIC = 7;
    public static final int TYPE_FILTER = 8;
    public static final int TYPE_EFFECT = 9;
    public static final int TYPE_CLIP = 10;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    @NotNull
    public static final String SCOPE_PREVIEW = "preview";
    @NotNull
    public static final String SCOPE_NORMAL = "normal";
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_DONE = 2;
    @NotNull
    public static final Integer[] FIRST_GROUP = {1, 11, 12};
    @NotNull
    public static final Integer[] SECOND_GROUP = {2, 10};
    @NotNull
    public static final Integer[] THIRD_GROUP = {3, 14, 5, 7, 8, 9};

    @NotNull
    public static final Integer[] getFirstGroup() {
        return FIRST_GROUP;
    }

    @NotNull
    public static final Integer[] getThirdGroup() {
        return THIRD_GROUP;
    }

    @NotNull
    public static final Integer[] getSecondGroup() {
        return SECOND_GROUP;
    }
}
