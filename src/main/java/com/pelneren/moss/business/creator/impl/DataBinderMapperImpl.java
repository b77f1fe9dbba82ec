/*
 * Maps the creator module's data-bound layouts to their binding classes and back. LAYOUT_ID_MAP
 * turns a resource layout id into a small local id. getDataBinder switches on that id and compares
 * the root view's tag with the one string expected for that layout before it constructs the
 * binding. getLayoutId goes the other way, from a tag to a resource id, through
 * InnerLayoutIdLookup. The two tables and the switch must list the same layouts: a layout missing
 * from LAYOUT_ID_MAP is never bound here, and a mapped id with no case yields null.
 * convertBrIdToString names binding variables from InnerBrLookup, and collectDependencies returns
 * the mappers this module relies on.
 */
package com.pelneren.moss.business.creator.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.creator.databinding.CreatorBottomPanelLayoutBindingImpl;
import app.creator.databinding.CreatorSelectCreateTypeFragmentBindingImpl;
import app.creator.databinding.CreatorSelectCreateTypeItemBindingImpl;
import app.creator.databinding.CreatorCreateVideoFragmentBindingImpl;
import app.creator.databinding.CreatorCropperFragmentBindingImpl;
import app.creator.databinding.CreatorFaceDetectFailDialogBindingImpl;
import app.creator.databinding.CreatorSelectMediaItemBindingImpl;
import app.creator.databinding.CreatorSelectedPanelBinding;
import app.creator.databinding.CreatorBottomPanelCameraFragmentBindingImpl;
import app.creator.databinding.BottomPanelMotionTemplateFragmentBindingImpl;
import app.creator.databinding.CreatorBottomPanelMotionFreeFragmentBindingImpl;
import app.creator.databinding.CreatorBottomMotionTemplateItemBindingImpl;
import app.creator.databinding.BottomMotionFreeItemBindingImpl;
import app.creator.databinding.AssetSelectItemBindingImpl;
import app.creator.databinding.CreatorAlbumTitleBinding;
import app.creator.databinding.SelectedMediaDetailBinding;
import app.creator.databinding.CreatorSubjectSelectBindingImpl;
import app.creator.databinding.CreatorSubjectDetectFragmentBindingImpl;
import app.creator.databinding.VideoTrimBinding;
import app.creator.databinding.VoiceTrimFragmentBindingImpl;
import app.creator.databinding.SelectPanelPreviewBinding;
import app.creator.databinding.ImagePreviewFragmentBinding;
import app.creator.databinding.ImagePreviewItemBinding;
import app.creator.databinding.MediaPreviewImageItemBindingImpl;
import app.creator.databinding.MediaPreviewVideoItemBindingImpl;
import app.creator.databinding.MediaPreviewAudioItemBindingImpl;
import app.creator.databinding.SelectImageFragmentBindingImpl;
import app.creator.databinding.CreatorSelectImageFragmentBindingImpl;
import app.creator.databinding.HistoryItemExpandBinding;
import app.creator.databinding.CreatorImageHistoryEmptyBindingImpl;
import app.creator.databinding.ImageTabItemBindingImpl;
import app.creator.databinding.SelectImageLayoutBindingImpl;
import app.creator.databinding.CreatorSelectImageItemBindingImpl;
import app.creator.databinding.ItemDeletableMediaBinding;
import app.creator.databinding.UpgradeMemberDialogBinding;
import app.creator.databinding.CreatorGenerateSettingItemBinding;
import app.creator.databinding.BottomPanelSettingFragmentBindingImpl;
import app.creator.databinding.CreatorTextNotiItemBinding;
import app.creator.databinding.CreatorSelectMediaAddItemBindingImpl;
import app.creator.databinding.CreatorSelectedPanelBinding2;
import app.creator.databinding.CreatorSelectedPanelBindingImpl;

/**
 * The creator module's mapper: the binding class of each of its data-bound layouts, chosen by the
 * layout's root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids must stay positive and distinct. SparseIntArray.get returns 0 for a missing key,
     * and getDataBinder treats any value at or below 0 as a layout this module does not own. Id 1
     * is creator_face_detect_fail_dialog.
     */
    public static final int LAYOUT_CREATORFACEDETECTFAILDIALOG = 1;
    /**
     * Id 2 is creator_subject_detect_fragment, built as CreatorSubjectDetectFragmentBindingImpl.
     */
    public static final int LAYOUT_CREATORSUBJECTDETECTFRAGMENT = 2;
    /**
     * Id 3 is creator_video_trim_fragment. getDataBinder builds VideoTrimBinding for it, so
     * searching by the layout's name will not find the class.
     */
    public static final int LAYOUT_CREATORVIDEOTRIMFRAGMENT = 3;
    /**
     * Id 4 is creator_voice_trim_fragment, built as VoiceTrimFragmentBindingImpl.
     */
    public static final int LAYOUT_CREATORVOICETRIMFRAGMENT = 4;
    public static final int LAYOUT_CREATORCROPPERFRAGMENT = 5;
    /**
     * Values do not follow the order of declaration: 20 and 21 come before 6. Switch cases match
     * by value, and two constants with the same value would make the switch fail to compile, so a
     * new id only has to differ from every other constant.
     */
    public static final int LAYOUT_CREATORSELECTCREATETYPEFRAGMENT = 20;
    public static final int LAYOUT_CREATORSELECTCREATETYPEITEM = 21;

    /**
     * Ids 6 to 18 continue the sequence that 20 and 21 interrupt. No constant here holds 19.
     */
    public static final int LAYOUT_CREATORCREATEVIDEOFRAGMENT = 6;

    public static final int LAYOUT_CREATORBOTTOMPANELLAYOUT = 7;

    public static final int LAYOUT_CREATORSELECTMEDIAITEMLAYOUT = 8;

    public static final int LAYOUT_CREATORBOTTOMPANELCAMERAFRAGMENT = 9;

    /**
     * Id 10 is built as BottomPanelMotionTemplateFragmentBindingImpl, while its free-motion
     * sibling, id 11, uses CreatorBottomPanelMotionFreeFragmentBindingImpl.
     */
    public static final int LAYOUT_CREATORBOTTOMPANELMOTIONTEMPLATEFRAGMENT = 10;

    public static final int LAYOUT_CREATORBOTTOMPANELMOTIONFREEFRAGMENT = 11;

    public static final int LAYOUT_CREATORBOTTOMMOTIONTEMPLATEITEMLAYOUT = 12;

    /**
     * Id 13 is creator_bottom_motion_free_item_layout, bound as BottomMotionFreeItemBindingImpl.
     */
    public static final int LAYOUT_CREATORBOTTOMMOTIONFREEITEMLAYOUT = 13;

    /**
     * Id 14 is the asset item layout, bound as AssetSelectItemBindingImpl.
     */
    public static final int LAYOUT_CREATORSELECTASSETITEMLAYOUT = 14;

    /**
     * Id 15 is creator_album_list_item_layout, bound as CreatorAlbumTitleBinding.
     */
    public static final int LAYOUT_CREATORALBUMLISTITEMLAYOUT = 15;

    /**
     * Id 16 is creator_selected_media_item_layout, bound as SelectedMediaDetailBinding.
     */
    public static final int LAYOUT_CREATORSELECTEDMEDIAITEMLAYOUT = 16;

    public static final int LAYOUT_CREATORSELECTEDPANELINCLUDE = 17;

    public static final int LAYOUT_CREATORSELECTMEDIAPANELFRAGMENT = 18;

    /**
     * Id 22 is creator_media_preview_fragment, bound as SelectPanelPreviewBinding. Ids 23 to 25
     * are its image, video and audio item layouts.
     */
    public static final int LAYOUT_CREATORMEDIAPREVIEWFRAGMENT = 22;

    public static final int LAYOUT_CREATORMEDIAPREVIEWIMAGEITEM = 23;

    public static final int LAYOUT_CREATORMEDIAPREVIEWVIDEOITEM = 24;

    public static final int LAYOUT_CREATORMEDIAPREVIEWAUDIOITEM = 25;

    public static final int LAYOUT_CREATORIMAGEPREVIEWFRAGMENT = 26;

    public static final int LAYOUT_CREATORIMAGEPREVIEWITEM = 27;

    /**
     * Id 28 is bound as SelectImageFragmentBindingImpl, while id 29 below uses
     * CreatorSelectImageFragmentBindingImpl, so the two select-image layouts keep distinct
     * classes.
     */
    public static final int LAYOUT_CREATORI2VSELECTIMAGEFRAGMENT = 28;
    public static final int LAYOUT_CREATORSELECTIMAGEFRAGMENT = 29;
    /**
     * Id 30 is creator_i2v_history_item_layout, bound as HistoryItemExpandBinding.
     */
    public static final int LAYOUT_CREATORI2VHISTORYITEMLAYOUT = 30;
    public static final int LAYOUT_CREATORIMAGEHISTORYEMPTY = 31;
    public static final int LAYOUT_CREATORIMAGETABITEMLAYOUT = 32;
    /**
     * Id 33 is creator_preview_select_image_layout, bound as SelectImageLayoutBindingImpl.
     */
    public static final int LAYOUT_CREATORPREVIEWSELECTIMAGELAYOUT = 33;
    public static final int LAYOUT_CREATORSELECTIMAGEITEMLAYOUT = 34;
    /**
     * Id 35 is creator_selected_image_item_layout, bound as ItemDeletableMediaBinding.
     */
    public static final int LAYOUT_CREATORSELECTEDIMAGEITEMLAYOUT = 35;

    public static final int LAYOUT_CREATORSELECTMEDIAADDITEMLAYOUT = 36;

    /**
     * Id 37 is creator_processing_notification_float, bound as CreatorTextNotiItemBinding.
     */
    public static final int LAYOUT_CREATORPROCESSINGNOTIFICATIONFLOAT = 37;

    /**
     * Id 38 is bound as BottomPanelSettingFragmentBindingImpl. Its item layout, id 39, uses
     * CreatorGenerateSettingItemBinding.
     */
    public static final int LAYOUT_CREATORBOTTOMPANELSETTINGFRAGMENT = 38;

    public static final int LAYOUT_CREATORGENERATESETTINGITEMLAYOUT = 39;

    /**
     * Id 40 is creator_upgrade_member_dialog, bound as UpgradeMemberDialogBinding.
     */
    public static final int LAYOUT_CREATORUPGRADEMEMBERDIALOG = 40;

    /**
     * Ids 41 and 42 are bound as CreatorSelectedPanelBinding2 and CreatorSelectedPanelBindingImpl,
     * two of the three classes that share the CreatorSelectedPanel name.
     */
    public static final int LAYOUT_CREATORALBUMBROWSERFRAGMENT = 41;

    public static final int LAYOUT_CREATORSELECTASSETPANELFRAGMENT = 42;

    /**
     * This table maps a resource layout id to a local id and is filled once, when the class loads.
     * It receives 41 entries; the initial capacity of 18 only sizes the first backing arrays,
     * which grow as puts exceed it.
     */
    public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(18);

    static {
        // Each layout is put exactly once. The order of the puts has no effect on lookups, because
        // SparseIntArray keeps its keys sorted and finds them by binary search.
        LAYOUT_ID_MAP.put(R.layout.creator_face_detect_fail_dialog, LAYOUT_CREATORFACEDETECTFAILDIALOG);
        LAYOUT_ID_MAP.put(R.layout.creator_select_create_type_fragment, LAYOUT_CREATORSELECTCREATETYPEFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_create_type_item, LAYOUT_CREATORSELECTCREATETYPEITEM);
        LAYOUT_ID_MAP.put(R.layout.creator_subject_detect_fragment, LAYOUT_CREATORSUBJECTDETECTFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_video_trim_fragment, LAYOUT_CREATORVIDEOTRIMFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_voice_trim_fragment, LAYOUT_CREATORVOICETRIMFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_cropper_fragment, LAYOUT_CREATORCROPPERFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_create_video_fragment, LAYOUT_CREATORCREATEVIDEOFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_panel_layout, LAYOUT_CREATORBOTTOMPANELLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_media_item_layout, LAYOUT_CREATORSELECTMEDIAITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_selected_panel_include, LAYOUT_CREATORSELECTEDPANELINCLUDE);
        LAYOUT_ID_MAP.put(R.layout.creator_selected_media_item_layout, LAYOUT_CREATORSELECTEDMEDIAITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_album_list_item_layout, LAYOUT_CREATORALBUMLISTITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_asset_item_layout, LAYOUT_CREATORSELECTASSETITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_motion_free_item_layout, LAYOUT_CREATORBOTTOMMOTIONFREEITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_motion_template_item_layout, LAYOUT_CREATORBOTTOMMOTIONTEMPLATEITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_panel_motion_free_fragment, LAYOUT_CREATORBOTTOMPANELMOTIONFREEFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_panel_motion_template_fragment, LAYOUT_CREATORBOTTOMPANELMOTIONTEMPLATEFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_panel_camera_fragment, LAYOUT_CREATORBOTTOMPANELCAMERAFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_media_panel_fragment, LAYOUT_CREATORSELECTMEDIAPANELFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_media_preview_fragment, LAYOUT_CREATORMEDIAPREVIEWFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_media_preview_image_item, LAYOUT_CREATORMEDIAPREVIEWIMAGEITEM);
        LAYOUT_ID_MAP.put(R.layout.creator_media_preview_video_item, LAYOUT_CREATORMEDIAPREVIEWVIDEOITEM);
        LAYOUT_ID_MAP.put(R.layout.creator_media_preview_audio_item, LAYOUT_CREATORMEDIAPREVIEWAUDIOITEM);
        LAYOUT_ID_MAP.put(R.layout.creator_image_preview_fragment, LAYOUT_CREATORIMAGEPREVIEWFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_image_preview_item, LAYOUT_CREATORIMAGEPREVIEWITEM);
        LAYOUT_ID_MAP.put(R.layout.creator_i2v_select_image_fragment, LAYOUT_CREATORI2VSELECTIMAGEFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_image_fragment, LAYOUT_CREATORSELECTIMAGEFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_i2v_history_item_layout, LAYOUT_CREATORI2VHISTORYITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_image_history_empty, LAYOUT_CREATORIMAGEHISTORYEMPTY);
        LAYOUT_ID_MAP.put(R.layout.creator_image_tab_item_layout, LAYOUT_CREATORIMAGETABITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_preview_select_image_layout, LAYOUT_CREATORPREVIEWSELECTIMAGELAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_image_item_layout, LAYOUT_CREATORSELECTIMAGEITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_selected_image_item_layout, LAYOUT_CREATORSELECTEDIMAGEITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_media_add_item_layout, LAYOUT_CREATORSELECTMEDIAADDITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_processing_notification_float, LAYOUT_CREATORPROCESSINGNOTIFICATIONFLOAT);
        LAYOUT_ID_MAP.put(R.layout.creator_upgrade_member_dialog, LAYOUT_CREATORUPGRADEMEMBERDIALOG);
        LAYOUT_ID_MAP.put(R.layout.creator_generate_setting_item_layout, LAYOUT_CREATORGENERATESETTINGITEMLAYOUT);
        LAYOUT_ID_MAP.put(R.layout.creator_bottom_panel_setting_fragment, LAYOUT_CREATORBOTTOMPANELSETTINGFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_album_browser_fragment, LAYOUT_CREATORALBUMBROWSERFRAGMENT);
        LAYOUT_ID_MAP.put(R.layout.creator_select_asset_panel_fragment, LAYOUT_CREATORSELECTASSETPANELFRAGMENT);
    }

    /**
     * Builds the binding for a layout with a single root: it maps the resource id, checks the tag,
     * then constructs the class named in the matching case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id this module never registered comes back as 0, the SparseIntArray default, so
        // the method returns null and leaves the layout to other mappers. For example,
        // R.layout.creator_cropper_fragment gives 5 here and goes on to the tag check.
        int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read before the switch because every case needs it. A view without a tag
        // fails at once with a RuntimeException, even when this module owns the layout.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string, compared with equals on the literal. Any other
        // tag throws IllegalArgumentException naming the layout and the tag received. Trace:
        // layoutId creator_cropper_fragment maps to 5, the tag "layout/creator_cropper_fragment_0"
        // matches, and a CreatorCropperFragmentBindingImpl is returned.
        switch (localizedLayoutId) {
            case LAYOUT_CREATORSELECTCREATETYPEFRAGMENT:
                if ("layout/creator_select_create_type_fragment_0".equals(tag)) {
                    return new CreatorSelectCreateTypeFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_create_type_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTCREATETYPEITEM:
                if ("layout/creator_select_create_type_item_0".equals(tag)) {
                    return new CreatorSelectCreateTypeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_create_type_item is invalid. Received: " + tag);
            case LAYOUT_CREATORFACEDETECTFAILDIALOG:
                if ("layout/creator_face_detect_fail_dialog_0".equals(tag)) {
                    return new CreatorFaceDetectFailDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_face_detect_fail_dialog is invalid. Received: " + tag);
            case LAYOUT_CREATORSUBJECTDETECTFRAGMENT:
                if ("layout/creator_subject_detect_fragment_0".equals(tag)) {
                    return new CreatorSubjectDetectFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_subject_detect_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORVIDEOTRIMFRAGMENT:
                if ("layout/creator_video_trim_fragment_0".equals(tag)) {
                    return new VideoTrimBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_video_trim_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORVOICETRIMFRAGMENT:
                if ("layout/creator_voice_trim_fragment_0".equals(tag)) {
                    return new VoiceTrimFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_voice_trim_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORCROPPERFRAGMENT:
                if ("layout/creator_cropper_fragment_0".equals(tag)) {
                    return new CreatorCropperFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_cropper_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORCREATEVIDEOFRAGMENT:
                if ("layout/creator_create_video_fragment_0".equals(tag)) {
                    return new CreatorCreateVideoFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_create_video_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMPANELLAYOUT:
                if ("layout/creator_bottom_panel_layout_0".equals(tag)) {
                    return new CreatorBottomPanelLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_panel_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTMEDIAITEMLAYOUT:
                if ("layout/creator_select_media_item_layout_0".equals(tag)) {
                    return new CreatorSelectMediaItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_media_item_layout is invalid. Received: " + tag);
            // creator_selected_panel_include binds to CreatorSubjectSelectBindingImpl. The
            // similarly named CreatorSelectedPanel classes belong to three other layouts further
            // down.
            case LAYOUT_CREATORSELECTEDPANELINCLUDE:
                if ("layout/creator_selected_panel_include_0".equals(tag)) {
                    return new CreatorSubjectSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_selected_panel_include is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTEDMEDIAITEMLAYOUT:
                if ("layout/creator_selected_media_item_layout_0".equals(tag)) {
                    return new SelectedMediaDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_selected_media_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORALBUMLISTITEMLAYOUT:
                if ("layout/creator_album_list_item_layout_0".equals(tag)) {
                    return new CreatorAlbumTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_album_list_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTASSETITEMLAYOUT:
                if ("layout/creator_select_asset_item_layout_0".equals(tag)) {
                    return new AssetSelectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_asset_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMMOTIONFREEITEMLAYOUT:
                if ("layout/creator_bottom_motion_free_item_layout_0".equals(tag)) {
                    return new BottomMotionFreeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_motion_free_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMMOTIONTEMPLATEITEMLAYOUT:
                if ("layout/creator_bottom_motion_template_item_layout_0".equals(tag)) {
                    return new CreatorBottomMotionTemplateItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_motion_template_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMPANELMOTIONFREEFRAGMENT:
                if ("layout/creator_bottom_panel_motion_free_fragment_0".equals(tag)) {
                    return new CreatorBottomPanelMotionFreeFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_panel_motion_free_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMPANELMOTIONTEMPLATEFRAGMENT:
                if ("layout/creator_bottom_panel_motion_template_fragment_0".equals(tag)) {
                    return new BottomPanelMotionTemplateFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_panel_motion_template_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMPANELCAMERAFRAGMENT:
                if ("layout/creator_bottom_panel_camera_fragment_0".equals(tag)) {
                    return new CreatorBottomPanelCameraFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_panel_camera_fragment is invalid. Received: " + tag);
            // CreatorSelectedPanelBinding serves creator_select_media_panel_fragment. Its
            // siblings, CreatorSelectedPanelBinding2 and CreatorSelectedPanelBindingImpl, serve
            // the album browser and asset panel layouts, so changing one of these cases leaves the
            // other two as they are.
            case LAYOUT_CREATORSELECTMEDIAPANELFRAGMENT:
                if ("layout/creator_select_media_panel_fragment_0".equals(tag)) {
                    return new CreatorSelectedPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_media_panel_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORMEDIAPREVIEWFRAGMENT:
                if ("layout/creator_media_preview_fragment_0".equals(tag)) {
                    return new SelectPanelPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_media_preview_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORMEDIAPREVIEWIMAGEITEM:
                if ("layout/creator_media_preview_image_item_0".equals(tag)) {
                    return new MediaPreviewImageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_media_preview_image_item is invalid. Received: " + tag);
            case LAYOUT_CREATORMEDIAPREVIEWVIDEOITEM:
                if ("layout/creator_media_preview_video_item_0".equals(tag)) {
                    return new MediaPreviewVideoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_media_preview_video_item is invalid. Received: " + tag);
            case LAYOUT_CREATORMEDIAPREVIEWAUDIOITEM:
                if ("layout/creator_media_preview_audio_item_0".equals(tag)) {
                    return new MediaPreviewAudioItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_media_preview_audio_item is invalid. Received: " + tag);
            case LAYOUT_CREATORIMAGEPREVIEWFRAGMENT:
                if ("layout/creator_image_preview_fragment_0".equals(tag)) {
                    return new ImagePreviewFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_image_preview_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORIMAGEPREVIEWITEM:
                if ("layout/creator_image_preview_item_0".equals(tag)) {
                    return new ImagePreviewItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_image_preview_item is invalid. Received: " + tag);
            case LAYOUT_CREATORI2VSELECTIMAGEFRAGMENT:
                if ("layout/creator_i2v_select_image_fragment_0".equals(tag)) {
                    return new SelectImageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_i2v_select_image_fragment is invalid. Received: " + tag);
            // Each case knows only its own tag. If id 29 receives
            // "layout/creator_i2v_select_image_fragment_0", the call throws, even though that tag
            // belongs to another layout of this module.
            case LAYOUT_CREATORSELECTIMAGEFRAGMENT:
                if ("layout/creator_select_image_fragment_0".equals(tag)) {
                    return new CreatorSelectImageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_image_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORI2VHISTORYITEMLAYOUT:
                if ("layout/creator_i2v_history_item_layout_0".equals(tag)) {
                    return new HistoryItemExpandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_i2v_history_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORIMAGEHISTORYEMPTY:
                if ("layout/creator_image_history_empty_0".equals(tag)) {
                    return new CreatorImageHistoryEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_image_history_empty is invalid. Received: " + tag);
            case LAYOUT_CREATORIMAGETABITEMLAYOUT:
                if ("layout/creator_image_tab_item_layout_0".equals(tag)) {
                    return new ImageTabItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_image_tab_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORPREVIEWSELECTIMAGELAYOUT:
                if ("layout/creator_preview_select_image_layout_0".equals(tag)) {
                    return new SelectImageLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_preview_select_image_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTIMAGEITEMLAYOUT:
                if ("layout/creator_select_image_item_layout_0".equals(tag)) {
                    return new CreatorSelectImageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_image_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTEDIMAGEITEMLAYOUT:
                if ("layout/creator_selected_image_item_layout_0".equals(tag)) {
                    return new ItemDeletableMediaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_selected_image_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORSELECTMEDIAADDITEMLAYOUT:
                if ("layout/creator_select_media_add_item_layout_0".equals(tag)) {
                    return new CreatorSelectMediaAddItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_media_add_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORPROCESSINGNOTIFICATIONFLOAT:
                if ("layout/creator_processing_notification_float_0".equals(tag)) {
                    return new CreatorTextNotiItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_processing_notification_float is invalid. Received: " + tag);
            // The album browser layout, id 41, is bound as CreatorSelectedPanelBinding2.
            case LAYOUT_CREATORALBUMBROWSERFRAGMENT:
                if ("layout/creator_album_browser_fragment_0".equals(tag)) {
                    return new CreatorSelectedPanelBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_album_browser_fragment is invalid. Received: " + tag);
            // The asset panel layout, id 42, is bound as CreatorSelectedPanelBindingImpl.
            case LAYOUT_CREATORSELECTASSETPANELFRAGMENT:
                if ("layout/creator_select_asset_panel_fragment_0".equals(tag)) {
                    return new CreatorSelectedPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_select_asset_panel_fragment is invalid. Received: " + tag);
            case LAYOUT_CREATORUPGRADEMEMBERDIALOG:
                if ("layout/creator_upgrade_member_dialog_0".equals(tag)) {
                    return new UpgradeMemberDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_upgrade_member_dialog is invalid. Received: " + tag);
            case LAYOUT_CREATORGENERATESETTINGITEMLAYOUT:
                if ("layout/creator_generate_setting_item_layout_0".equals(tag)) {
                    return new CreatorGenerateSettingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_generate_setting_item_layout is invalid. Received: " + tag);
            case LAYOUT_CREATORBOTTOMPANELSETTINGFRAGMENT:
                if ("layout/creator_bottom_panel_setting_fragment_0".equals(tag)) {
                    return new BottomPanelSettingFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for creator_bottom_panel_setting_fragment is invalid. Received: " + tag);
        }
        // This line is reached only by a positive local id that has no case above. Every id that
        // LAYOUT_ID_MAP holds now has a case, so a new layout needs both a map entry and a case,
        // or it silently yields null.
        return null;
    }

    /**
     * This is the variant for several root views. It validates its input but never constructs a
     * binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array of roots produces no binding and no error.
        if (views == null || views.length == 0) {
            return null;
        }
        // The tag check mirrors the single-view method. It looks only at the first root, and only
        // for layouts this module maps.
        if (LAYOUT_ID_MAP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every other call returns null, so this mapper builds no binding from several root views,
        // and such a layout is left to other mappers.
        return null;
    }

    /**
     * This is the reverse of the tag check in getDataBinder: it turns a root tag back into the
     * resource layout id.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 instead of throwing.
        if (tag == null) {
            return 0;
        }
        // The lookup is an exact string match. "layout/creator_cropper_fragment_0" gives
        // R.layout.creator_cropper_fragment, while an unknown tag or one in another form gets null
        // from the map and 0 from the method.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not in InnerBrLookup, so only 0 and
        // app.creator.BR.viewModel have names here.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper and the common util mapper are returned so that a merged mapper
        // can register them alongside this one. Capacity 2 matches the two adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelneren.moss.common.util.DataBinderMapperImpl());
        return result;
    }

    /**
     * This holder's table is built the first time convertBrIdToString touches it, because the JVM
     * initializes a nested class on first use, not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is named "_all". The other entry ties the module's generated BR.viewModel id to
            // the variable name "viewModel".
            sKeys.put(0, "_all");
            sKeys.put(app.creator.BR.viewModel, "viewModel");
        }
    }

    /**
     * This is the tag-to-layout table for getLayoutId, built lazily in the same way as
     * InnerBrLookup. The HashMap grows past its initial capacity of 2 as the 41 tags go in.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // Keys must match the strings getDataBinder compares against, and each value must also
            // be a key of LAYOUT_ID_MAP. A tag listed here but not there would resolve to a layout
            // id that getDataBinder then answers with null.
            sKeys.put("layout/creator_face_detect_fail_dialog_0", R.layout.creator_face_detect_fail_dialog);
            sKeys.put("layout/creator_select_create_type_fragment_0", R.layout.creator_select_create_type_fragment);
            sKeys.put("layout/creator_select_create_type_item_0", R.layout.creator_select_create_type_item);
            sKeys.put("layout/creator_subject_detect_fragment_0", R.layout.creator_subject_detect_fragment);
            sKeys.put("layout/creator_video_trim_fragment_0", R.layout.creator_video_trim_fragment);
            sKeys.put("layout/creator_voice_trim_fragment_0", R.layout.creator_voice_trim_fragment);
            sKeys.put("layout/creator_cropper_fragment_0", R.layout.creator_cropper_fragment);
            sKeys.put("layout/creator_create_video_fragment_0", R.layout.creator_create_video_fragment);
            sKeys.put("layout/creator_bottom_panel_layout_0", R.layout.creator_bottom_panel_layout);
            sKeys.put("layout/creator_select_media_item_layout_0", R.layout.creator_select_media_item_layout);
            sKeys.put("layout/creator_selected_panel_include_0", R.layout.creator_selected_panel_include);
            sKeys.put("layout/creator_selected_media_item_layout_0", R.layout.creator_selected_media_item_layout);
            sKeys.put("layout/creator_album_list_item_layout_0", R.layout.creator_album_list_item_layout);
            sKeys.put("layout/creator_select_asset_item_layout_0", R.layout.creator_select_asset_item_layout);
            sKeys.put("layout/creator_bottom_motion_free_item_layout_0", R.layout.creator_bottom_motion_free_item_layout);
            sKeys.put("layout/creator_bottom_motion_template_item_layout_0", R.layout.creator_bottom_motion_template_item_layout);
            sKeys.put("layout/creator_bottom_panel_motion_free_fragment_0", R.layout.creator_bottom_panel_motion_free_fragment);
            sKeys.put("layout/creator_bottom_panel_motion_template_fragment_0", R.layout.creator_bottom_panel_motion_template_fragment);
            sKeys.put("layout/creator_bottom_panel_camera_fragment_0", R.layout.creator_bottom_panel_camera_fragment);
            sKeys.put("layout/creator_select_media_panel_fragment_0", R.layout.creator_select_media_panel_fragment);
            sKeys.put("layout/creator_media_preview_fragment_0", R.layout.creator_media_preview_fragment);
            sKeys.put("layout/creator_media_preview_image_item_0", R.layout.creator_media_preview_image_item);
            sKeys.put("layout/creator_media_preview_video_item_0", R.layout.creator_media_preview_video_item);
            sKeys.put("layout/creator_media_preview_audio_item_0", R.layout.creator_media_preview_audio_item);
            sKeys.put("layout/creator_image_preview_fragment_0", R.layout.creator_image_preview_fragment);
            sKeys.put("layout/creator_image_preview_item_0", R.layout.creator_image_preview_item);
            sKeys.put("layout/creator_i2v_select_image_fragment_0", R.layout.creator_i2v_select_image_fragment);
            sKeys.put("layout/creator_select_image_fragment_0", R.layout.creator_select_image_fragment);
            sKeys.put("layout/creator_i2v_history_item_layout_0", R.layout.creator_i2v_history_item_layout);
            sKeys.put("layout/creator_image_history_empty_0", R.layout.creator_image_history_empty);
            sKeys.put("layout/creator_image_tab_item_layout_0", R.layout.creator_image_tab_item_layout);
            sKeys.put("layout/creator_preview_select_image_layout_0", R.layout.creator_preview_select_image_layout);
            sKeys.put("layout/creator_select_image_item_layout_0", R.layout.creator_select_image_item_layout);
            sKeys.put("layout/creator_selected_image_item_layout_0", R.layout.creator_selected_image_item_layout);
            sKeys.put("layout/creator_select_media_add_item_layout_0", R.layout.creator_select_media_add_item_layout);
            sKeys.put("layout/creator_processing_notification_float_0", R.layout.creator_processing_notification_float);
            sKeys.put("layout/creator_upgrade_member_dialog_0", R.layout.creator_upgrade_member_dialog);
            sKeys.put("layout/creator_generate_setting_item_layout_0", R.layout.creator_generate_setting_item_layout);
            sKeys.put("layout/creator_bottom_panel_setting_fragment_0", R.layout.creator_bottom_panel_setting_fragment);
            sKeys.put("layout/creator_album_browser_fragment_0", R.layout.creator_album_browser_fragment);
            // Adding a layout takes a line here, a put in LAYOUT_ID_MAP, a local constant and a
            // switch case, all using the same tag text.
            sKeys.put("layout/creator_select_asset_panel_fragment_0", R.layout.creator_select_asset_panel_fragment);
        }
    }
}
