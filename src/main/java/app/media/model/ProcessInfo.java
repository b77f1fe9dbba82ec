/*
 * Holds an immutable pair of counts, the images and the videos currently being processed. Gson
 * reads them from JSON under the onProcessing key names. Equality, hashing and the text form are
 * all based on both counts.
 */
package app.media.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

public final class ProcessInfo {
    // 图片数
    @SerializedName("onProcessingImageNum")
    private final int processingImageNum;

    // 视频数
    @SerializedName("onProcessingVideoNum")
    private final int processingVideoNum;

    public ProcessInfo(int processingImageNum, int processingVideoNum) {
        this.processingImageNum = processingImageNum;
        this.processingVideoNum = processingVideoNum;
    }

    public final int getProcessingImageNum() {
        return processingImageNum;
    }

    public final int getProcessingVideoNum() {
        return processingVideoNum;
    }

    // kotlin 由 data class 自动生成的 component 相关方法
    public final int component1() {
        return processingImageNum;
    }

    public final int component2() {
        return processingVideoNum;
    }

    @NotNull
    public final ProcessInfo copy(int processingImageNum, int processingVideoNum) {
        return new ProcessInfo(processingImageNum, processingVideoNum);
    }

    /**
     * Mask bit 1 keeps this instance's image count and bit 2 keeps its video count, in place of
     * the arguments. For example, info (3, 5) with mask 1 and arguments (0, 9) gives (3, 9);
     * marker is ignored.
     */
    public static ProcessInfo copy$default(ProcessInfo info, int processingImageNum, int processingVideoNum, int mask, Object marker) {
        return info.copy((mask & 1) != 0 ? info.processingImageNum : processingImageNum,
                (mask & 2) != 0 ? info.processingVideoNum : processingVideoNum);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once. Otherwise, both counts of another ProcessInfo must
        // match, and null or any other type is never equal.
        if (this != other) {
            if (other instanceof ProcessInfo) {
                ProcessInfo that = (ProcessInfo) other;
                if (processingImageNum == that.processingImageNum) {
                    return processingVideoNum == that.processingVideoNum;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (3, 5) hashes to 3 * 31 + 5 = 98, and
        // equal objects hash alike.
        return Integer.hashCode(processingImageNum) * 31 + Integer.hashCode(processingVideoNum);
    }

    @Override
    @NotNull
    public String toString() {
        // Uses the JSON key names rather than the field names, for example
        // ProcessInfo(onProcessingImageNum=3, onProcessingVideoNum=5).
        return "ProcessInfo(onProcessingImageNum=" + processingImageNum + ", onProcessingVideoNum=" + processingVideoNum + ")";
    }
}
