/*
 * Maps a template image reference type code to its localized label text.
 */
package mediacache;

import com.pelneren.moss.business.detail.impl.R;
import com.pelneren.moss.common.util.ResourceUtils;

import org.jetbrains.annotations.Nullable;

public final class ImageRefModeLabels {

	@Nullable
	public static final String templateImageRefModeText(@Nullable Integer refType) {
		if (refType == null) {
			return null;
		}
		// Null gives null. 1 gives the character label and 2 the subject label. Any other value,
		// such as 0 or 7, falls back to the image label.
		switch (refType) {
			case 1:
				return ResourceUtils.getString(R.string.template_image_ref_mode_character);
			case 2:
				return ResourceUtils.getString(R.string.template_image_ref_mode_subject);
			default:
				return ResourceUtils.getString(R.string.template_image_ref_mode_image);
		}
	}
}
