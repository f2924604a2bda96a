/*
 * Maps an integer runnable type to a NamedRunnable. Only SERVICE builds an object, a
 * ServiceNamedRunnable wrapping the given name, asset descriptor and runnable; every other listed
 * type, and any value outside the table, yields null.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

public final class RunnableProvider {
	/**
	 * Enumeration of supported runnables 
	 */
	public static final class RUNNABLE_TYPE
	{
		private RUNNABLE_TYPE() {};
		/**
		 * These are plain int constants rather than an enum, so get() also accepts numbers outside
		 * 1 to 6, and those fall through to null.
		 */
		public static final int PROGRESS_UPDATER = 1;
		public static final int DOWNLOADER = 2;
		public static final int NOTIFICATION = 3;
		public static final int CHECKER = 4;
		public static final int COMPLETION = 5;
		public static final int SERVICE = 6;
	}
	
	private RunnableProvider() {}

	/**
	 * Callers must check for null: get(RUNNABLE_TYPE.DOWNLOADER, ...) hits a bare break, leaves
	 * the switch and reaches the final return null.
	 */
	public static NamedRunnable get(int type, String name, INamedRunnable.AssetDescriptor assetDescriptor, ICNCRunnable runnable) {
		switch (type) {
			case RunnableProvider.RUNNABLE_TYPE.DOWNLOADER:
				break;
			case RunnableProvider.RUNNABLE_TYPE.NOTIFICATION:
				break;
			case RunnableProvider.RUNNABLE_TYPE.PROGRESS_UPDATER:
				break;
			case RunnableProvider.RUNNABLE_TYPE.CHECKER:
				break;
			case RunnableProvider.RUNNABLE_TYPE.COMPLETION:
				break;
			case RunnableProvider.RUNNABLE_TYPE.SERVICE:
				return new ServiceNamedRunnable(name, assetDescriptor, runnable);
		}
		return null;
	}
	
}
