/*
 * Builds message statistics records, each tagged with the app's package name, and passes the list
 * to MessageStatReporter. It returns the boolean that the reporter gives back. Every call makes a
 * fresh list: one record for a single id, a richer record when a DataMessage is given, or one
 * record per id.
 */
package app.push2;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

import stats.MessageStatReporter;

public class PushMessageSender {
    public PushMessageSender() {
    }

    public static boolean sendMessage(Context context, String messageId) {
        List<MessageStat> messageStats = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();
        messageStats.add(new MessageStat(packageName, messageId));
        return MessageStatReporter.reportStats(context, messageStats);
    }

    public static boolean sendMessageWithData(Context context, String messageId, DataMessage data) {
        List<MessageStat> messageStats = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();
        // Without data, the record falls back to the same package-and-id form that sendMessage
        // uses.
        if (data == null) {
            messageStats.add(new MessageStat(packageName, messageId));
        } else {
            // The sixth argument is passed as null. The rest come from the DataMessage fields and
            // messageId.
            messageStats.add(new MessageStat(data.getMessageType(), packageName, data.getGlobalId(), data.getTaskID(), messageId, null, data
                    .getStatisticsExtra(), data.getDataExtra()));
        }

        return MessageStatReporter.reportStats(context, messageStats);
    }

    public static boolean sendMessages(Context context, List<String> messageIds) {
        List<MessageStat> messageStats = new ArrayList<MessageStat>();
        String packageName = context.getPackageName();
        // A null or empty id list still reaches reportStats, just as an empty list.
        if (messageIds != null && messageIds.size() != 0) {
            for (String messageId : messageIds) {
                messageStats.add(new MessageStat(packageName, messageId));
            }
        }

        return MessageStatReporter.reportStats(context, messageStats);
    }
}
