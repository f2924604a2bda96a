/*
 * Lists logging actions, each paired with a short fixed tag that toString returns instead of the
 * constant name, so a log line shows CNCT-FAIL rather than ActionConnectFailure.
 */
package tv.belsario.sync.logging;

import androidx.annotation.NonNull;

public enum LogActionTag {

    ActionConnect("CNCT"),
    ActionDisconnect("DCNT"),
    ActionConnectSuccess("CNCT-SUCS"),
    ActionConnectFailure("CNCT-FAIL"),
    ActionOnDisconnection("ON-DCNT"),
    ActionDisconnectFailure("DCNT-FAIL"),
    ActionSend("SEND"),
    ActionReceive("RECV"),
    ActionDrop("DROP"),
    ActionDropSend("DROP-SEND"),
    ActionDropReceive("DROP-RECV"),
    ActionSendFail("SEND-FAIL"),
    ActionSocketConnect("SCKT-CNCT"),
    ActionSocketDisconnect("SCKT-DCNT"),
    ActionSocketOpen("SCKT-OPEN"),
    ActionSocketClosed("SCKT-CLOS"),
    ActionRecoveryStart("RCVR-STRT"),
    ActionRecoveryFail("RCVR-FAIL"),
    ActionRecoverySave("RCVR-SAVE"),
    ActionIgnoreSocketDisconnect("IGNR-SCKT-DCNT"),
    ActionIgnoreSocketError("IGNR-SCKT-FAIL");

    private final String action;

    LogActionTag(@NonNull String action) {
        this.action = action;
    }

    /**
     * Overrides Enum.toString, so string concatenation and String.valueOf yield the tag; name()
     * still returns the constant name, such as ActionConnectFailure.
     */
    public String toString() {
        return action;
    }
}
