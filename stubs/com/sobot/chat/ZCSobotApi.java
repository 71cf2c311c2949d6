/* Stand-in for the Sobot customer-service chat (a chat service, not served): logs the chat it
 * would open. */
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {

    public static void openZCChat(Context context, Information info) {
        Log.i("ZCSobotApi", "open chat from " + context + " for " + info);
    }
}
