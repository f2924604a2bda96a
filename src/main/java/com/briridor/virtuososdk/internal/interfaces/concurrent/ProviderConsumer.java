package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.lang.reflect.Array;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A set of primitives to manage multiple queues / thread pairs, releasing them to a provider
 * and collecting them again.
 */
public final class ProviderConsumer {
	
	
	/**
	 * Interface for something to consume work.
	 */
	public interface IConsumable<T extends IConsumable.IConsumableData<Data>,Data> {
		/**
		 * @param consumin the data to consume
		 */
		public void Consume(T consumin);
		/**
		 * Interface for the data that is consumed. 
		 */
		public interface IConsumableData<Data> {
			/**
			 * @return the underlying data
			 */
			public Data data();
		}		
	}
	/**
	 * A builder interface.  
	 */
	public interface IBuilder<T> {
		public T build();
	}
	
	/**
	 * Provider of consumable objects
	 */
    public interface IConsumableObjectProvider<T> {
    	/**
    	 * @return consumable data
    	 */
    	public T dataHolder();
    }
    
	/**
	 * Manages a fixed number of queues, each served by a single consumer thread.
	 * A provider requests a queue id, puts tasks on that queue and releases the id again.
	 * A request returns -1 once the manager has been released.
	 */
	public static final class ProviderConsumerQueueMgr<T extends IConsumable.IConsumableData<Data>,Data>
					implements IConsumableObjectProvider {
		private final LinkedBlockingQueue<Integer> queueIds;
		private final ConsumerWorker[] workers;
		private final ExecutorService executor;
		private final IBuilder<IConsumable<T, Data>> consumableBuilder;
        private final IBuilder<Data> dataBuilder;
        final Object lock = new Object();
        private AtomicBoolean released = new AtomicBoolean(false);
		
        private class StopMessage extends Message2 {

			public StopMessage() {
				super(null, true);
			}
		}
        
        private class DataMessage extends Message2 {

			public DataMessage(T data) {
				super(data, false);
			}        	
        }
		
		/**
		 * One worker per queue id; it drains its own message queue on a single executor thread
		 * until a stop message arrives.
		 */
		private class ConsumerWorker implements Runnable {
			volatile boolean running = true;
			final LinkedBlockingQueue<Message2> messages;
			final IConsumable<T, Data> consumer;
			public ConsumerWorker(IConsumable<T, Data> engine, LinkedBlockingQueue<Message2> messages) {
				this.consumer = engine;
				this.messages = messages;
			}
			public void enqueue(Message2 msg) throws InterruptedException {
				// After Release only stop messages get through, so no new work is queued behind
				// the stop.
				if (released.get() && msg.stop == false) {
					return;
				}
				messages.put(msg);
			}
			@Override
			public void run() {
				try {
					Message2 msg = null;
					// Messages are consumed in the order they were put; a stop message ends the
					// loop and anything queued after it is left unconsumed.
					for(msg = messages.take(); msg.stop == false; msg = messages.take()) {
						consumer.Consume(msg.data);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Set on normal stop and on interrupt alike; isReleased relies on this flag for
				// every worker.
				running = false;				
			}
			public boolean hasPending() {
				return messages.size() > 0;
			}
		}

		/**
		 * Create a new underlying set of queues and threads, based on count.
		 * @param poolSize
		 */
		public ProviderConsumerQueueMgr(int poolSize, int loadingFactor, int max, IBuilder<IConsumable<T, Data>> consumable, IBuilder<Data> data) {
			this.consumableBuilder = consumable;
			this.dataBuilder = data;
			// unit is computed but not used below; a loadingFactor of 0 throws ArithmeticException
			// here.
			int unit = max / loadingFactor;
			AtomicInteger counter = new AtomicInteger(0);
			
			// create a queue that communicates availability of the queues in the pool.
			// a provider takes an id from it to submit operations to the matching thread
			// or gets a failure (-1) once released
			this.queueIds = new LinkedBlockingQueue<Integer>(poolSize);
			this.workers = (ConsumerWorker[]) Array.newInstance(ConsumerWorker.class, poolSize);
			this.executor = Executors.newFixedThreadPool(poolSize,new CnCThreadFactory("consumers"));	
			int i = 0;
			// i only advances on success, so an interrupt leaves later slots of workers null.
			while (i < poolSize) {
				try {
					queueIds.put(i); // mark our reserved ids
					workers[i] = new ConsumerWorker(consumable.build(), new LinkedBlockingQueue<Message2>());
					executor.execute(workers[i]);
					i++;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
		
		public void Release() {
			this.released.set(true);
			try {
				// Holding the lock keeps releaseQueue from touching the id queue while it is
				// emptied and refilled with -1.
				synchronized(this.lock) {
					queueIds.clear();
					for (ConsumerWorker worker : this.workers) {
						// One -1 per worker fills the bounded queue again, so a waiting taker gets
						// -1 instead of blocking forever.
						queueIds.put(-1);
						worker.enqueue(new StopMessage());
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Stops accepting new tasks; running workers still finish once they read their stop
			// message.
			executor.shutdown();
		}
		
		@Override
		public Data dataHolder() {
			return this.dataBuilder.build();
		}
		
		/**
		 * holding must be -1 or a valid index below poolSize; any other value throws.
		 */
		public boolean hasTasks(int holding) {
			if (holding == -1) {
				return false;
			}
			return this.workers[holding].hasPending();
		}
		
		/**
		 * True only when every worker has left its loop, Release was called and the executor has
		 * finished.
		 */
		public boolean isReleased() {
			for (ConsumerWorker worker : this.workers) {
				if (worker.running) {
					return false;
				}
			}
			return this.released.get() && this.executor.isTerminated();
		}
		
		/**
		 * Silently drops data after Release or for the -1 id; put blocks only if the worker queue
		 * is bounded, which it is not here.
		 */
		public void put(int holding,T data) throws InterruptedException {
			if (released.get()) {
				return;
			}
			if (holding == -1) {
				return;
			}
			this.workers[holding].enqueue(new DataMessage(data));
		}
		
		/**
		 * Returns an id to the pool; ignored after Release so -1 markers are not mixed with real
		 * ids.
		 */
		public void releaseQueue(int holder) throws InterruptedException {
			// this needs to return the holder back to the pool
			synchronized (lock) {
				if (released.get()) {
					return;
				}
				if (holder == -1) {
					return;
				}
				queueIds.put(holder);
			}
		}
		
		/**
		 * Blocks without the lock until an id is free, so a concurrent releaseQueue or Release
		 * on another thread can still return ids or -1 markers to the pool.
		 */
		public Integer requestQueue() throws InterruptedException {
			if (released.get()) {
				return -1;
			}
			return queueIds.take();
		}
		
		/**
		 * Base for queue messages; stop is true only for StopMessage, whose data is null.
		 */
		private abstract class Message2 {
			final T data;
			final boolean stop;
			protected Message2(T data, boolean stop) {
				this.data = data;
				this.stop = stop;
			}
		}

	}

	
	private ProviderConsumer() {
		
	}
	
}
