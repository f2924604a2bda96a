/*
 * Holds integer identifiers for raw resources as compile-time int constants in one abstract
 * holder, read elsewhere by field name. The values share the high half 0x7f14 and run from
 * 0x7f140000 to 0x7f14003c. They rise strictly with no repeats, though with gaps such as the jump
 * from 0x7f14001a to 0x7f140039.
 */
package app.resources5;

public abstract class RawResourceIds
{
	public static final int add_purchase_v2_response = 0x7f140000;
	public static final int adobe_analytics_mapping = 0x7f140001;
	public static final int adobepass = 0x7f140002;
	public static final int chartbeat_analytics_mapping = 0x7f140004;
	public static final int com_android_billingclient_heterodyne_info = 0x7f140005;
	public static final int com_android_billingclient_registration_info = 0x7f140006;
	public static final int composite_mapping = 0x7f140007;
	public static final int custom_error_config = 0x7f140008;
	public static final int device_family_mapping = 0x7f140009;
	public static final int entitlements_response = 0x7f14000a;
	public static final int firebase_common_keep = 0x7f14000c;
	public static final int get_purchase_response = 0x7f14000d;
	public static final int heap_mapping = 0x7f14000e;
	public static final int iap_config = 0x7f14000f;
	public static final int iap_welcome_fallback = 0x7f140010;
	public static final int keep_cronet_api = 0x7f140011;
	public static final int loader = 0x7f140012;
	public static final int nielsen_network_ids = 0x7f140013;
	public static final int om_local_vast_verification = 0x7f140014;
	public static final int omid_session_client_v1 = 0x7f140015;
	public static final int omid_validation_verification_script_v1 = 0x7f140016;
	public static final int omid_verification_client_v1 = 0x7f140017;
	/**
	 * Decimal form of the same sequence: 2132017176 is 0x7f140000 (2132017152) plus 24, that is
	 * 0x7f140018, between 0x7f140017 and 0x7f14001a.
	 */
	public static final int omsdk_v1 = 2132017176;
	public static final int redesign_iap_config = 0x7f14001a;
	public static final int saved_config = 0x7f140039;
	public static final int segment_analytics_mapping = 0x7f14003a;
	public static final int telemetry_analytics_mapping = 0x7f14003b;
	public static final int xf_analytics_mapping = 0x7f14003c;

}
