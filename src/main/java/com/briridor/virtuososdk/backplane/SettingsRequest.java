package com.briridor.virtuososdk.backplane;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.virtuososdk.database.impl.provider.Settings;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request used to convey application settings to the back end
 *
 */
public class SettingsRequest extends Request {

	/**
	 * An inner class containing supported actions for a SettingsRequest request
	 */
	public static final class RequestType
	{
		/**
		 * Register the local settings with the user account on the back end
		 */
		public static final int SYNC_TO = 0;
		/**
		 * Show the settings of the user account on the back end
		 */
		public static final int SHOW = 1;
		/**
		 * Deregister the settings of the user account on the back end
		 */
		public static final int DEREGISTER = 2;
		/**
		 * Fetch the latest settings from the user account on the back end
		 */
		public static final int SYNC_FROM = 3;
		
		private RequestType(){}
		
	}
	/**
	 * Holds one of the RequestType constants. Any other value yields a header with no action.
	 */
	int requestType;
	
	/**
	 * Constructor for the settings request
	 * @param appContext        An android Application context.
	 * @param uuid              User identifier on the back end.
	 * @param type              The type of request to be performed to set the clients settings
	 */
	public SettingsRequest(Context appContext, String uuid, int type) {
		super(appContext, uuid);

		requestType = type;
	}
	
	@Override
	public Response execute(Context context, Bundle bundle) {
		requestFlags = defaultFlags;
		return super.execute(context, bundle);
	}
	
	@Override
	public JSONObject getHeader(Context context, Bundle bundle) {
		JSONObject o = super.getHeader(context, bundle);
		
		try {
			// A JSONException stops the header at the last field added and is only printed.
			switch(requestType)
			{
				case RequestType.SYNC_TO:
					
					Settings settings = Settings.getInstance(context, mClientAuthority);
					boolean didOverride = false;
					
					// -1000 marks "not set" for the numeric settings, so a real value of -1000 is
					// never sent.
					double threshold = -1000;
					// A key present in the bundle wins over the stored setting, even when its
					// value is the -1000 sentinel. That suppresses the field rather than falling
					// back to the stored one.
					if(bundle != null && bundle.containsKey("battery_threshold_override"))
					{
						threshold = bundle.getDouble("battery_threshold_override", -1000);
					}
					else
					{
						threshold = settings.getBatteryThreshold();
					}

					if(threshold != -1000)
					{
						o.put("battery_threshold", threshold);
						didOverride = true;
					}
					
					long cellQuota = -1000;
					if(bundle != null && bundle.containsKey("cell_data_quota_override"))
					{
						cellQuota = bundle.getLong("cell_data_quota_override", -1000);
					}
					else
					{
						cellQuota = settings.getCellularDataQuota();
					}

					if(cellQuota != -1000)
					{
						o.put("cell_data_quota", cellQuota);
						didOverride = true;
					}
					
					String destPath = null;
					if(bundle != null && bundle.containsKey("destination_path_override"))
					{
						destPath = bundle.getString("destination_path_override");
					}
					else
					{
						destPath = settings.getDestinationPath();
					}

					// An empty or null path counts as unset and is left out.
					if(!TextUtils.isEmpty(destPath))
					{
						o.put("destination_path", destPath);
						didOverride = true;
					}
					
					long headroom = -1000;
					if(bundle != null && bundle.containsKey("headroom_override"))
					{
						headroom = bundle.getLong("headroom_override", -1000);
					}
					else
					{
						headroom = settings.getHeadroom();
					}

					if(headroom != -1000)
					{
						o.put("headroom", headroom);
						didOverride = true;
					}

					long maxStorage = -1000;
					if(bundle != null && bundle.containsKey("max_storage_override"))
					{
						maxStorage = bundle.getLong("max_storage_override", -1000);
					}
					else
					{
						maxStorage = settings.getMaxStorageAllowed();
					}
					if(maxStorage != -1000)
					{
						o.put("max_storage", maxStorage);
						didOverride = true;
					}

					// SYNC_TO always sends "register", even when no setting was included.
					o.put("action", "register");
					
					// At least one setting has to be sent with "register"; otherwise the back end
					// returns an error.
					if (!didOverride)
						CnCLogger.Log.w(SettingsRequest.class.getName(), "registration with no overrides will result in error");
				break;
				
				// SYNC_FROM and SHOW send the same "show" action and differ only in how callers
				// use the result.
				case RequestType.SYNC_FROM:
				case RequestType.SHOW:
					o.put("action", "show");
				break;
							
				case RequestType.DEREGISTER:
					o.put("action", "deregister");
					
					// On deregister, each setting name is flagged true rather than given a value,
					// marking every setting for removal.
					o.put("headroom", true);
					o.put("max_storage", true);
					o.put("cell_data_quota", true);
					o.put("battery_threshold", true);
					o.put("destination_path", true);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return o;
	}		
	
	@Override
	protected boolean handleComplete(Context context, JSONObject json) {
				
		// Failures are reported, and the method still returns true, so completion does not depend
		// on success.
		if(!Request.isSuccess(json))
		{
			reportFailure(json,true);
		}
		
		return true;
	}

	@Override
	protected String getCategory() {
		return "Analytics";
	}

	@Override
	protected String getEndpoint() {
		return "client/settings";
	}
}
