/*
 * Passes signals from callers that may run at the same time to one FW downstream, one at a time. A
 * caller that finds emitting false under the lock sets it and signals downstream itself. A caller
 * that finds it true stores its signal through q.b or q.c into the queue field and returns. The
 * emitting caller then runs drainQueue. The done flag drops signals after a terminal one, and a
 * late error goes to lc0.r instead of downstream.
 */
package unnamed;

public final class SerializedSubscriber implements FW, no {
   public final boolean delayError;
   public final FW downstream;
   public no upstream;
   public o4 queue;
   /**
    * Volatile so the unlocked checks at the top of b, onComplete and onError see a value that
    * another thread set under the lock.
    */
   public volatile boolean done;
   /**
    * Guarded by this object's lock; true while one caller owns delivery to downstream.
    */
   public boolean emitting;

   public SerializedSubscriber(FW downstream) {
      this(downstream, false);
   }

   public SerializedSubscriber(FW downstream, boolean delayError) {
      this.downstream = downstream;
      this.delayError = delayError;
   }

   @Override
   public void a(no s) {
      // upstream is stored, and this is handed to downstream.a, only when qo.k accepts s.
      if (qo.k(this.upstream, s)) {
         this.upstream = s;
         this.downstream.a(this);
      }

   }

   @Override
   public void b(Object t) {
      if (!this.done) {
         // A null value cancels upstream through d and is then reported as an error.
         if (t == null) {
            this.upstream.d();
            this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
         } else {
            synchronized(this) {
               if (this.done) {
                  return;
               }

               if (this.emitting) {
                  o4 q = this.queue;
                  if (q == null) {
                     q = new o4(4);
                     this.queue = q;
                  }

                  q.b(JV.g(t));
                  return;
               }

               this.emitting = true;
            }

            // Delivered outside the lock, so downstream code never runs while holding it; values
            // queued meanwhile are picked up by drainQueue.
            this.downstream.b(t);
            this.drainQueue();
         }
      }
   }

   // Delivers queued notifications until the queue stays empty or a terminal one was delivered.
   public void drainQueue() {
      while(true) {
         o4 q;
         synchronized(this) {
            q = this.queue;
            if (q == null) {
               this.emitting = false;
               return;
            }

            // Taking the whole queue and clearing it lets new signals start a fresh queue while
            // this batch is delivered without the lock.
            this.queue = null;
         }

         // When q.a returns true, draining stops without resetting emitting, so later signals keep
         // being queued rather than delivered.
         if (q.a(this.downstream)) {
            return;
         }
      }
   }

   @Override
   public void d() {
      this.upstream.d();
   }

   @Override
   public boolean i() {
      return this.upstream.i();
   }

   @Override
   public void onComplete() {
      if (!this.done) {
         synchronized(this) {
            if (this.done) {
               return;
            }

            if (this.emitting) {
               o4 q = this.queue;
               if (q == null) {
                  q = new o4(4);
                  this.queue = q;
               }

               q.b(JV.c());
               return;
            }

            // Both flags are set, so no later caller can deliver anything after completion.
            this.done = true;
            this.emitting = true;
         }

         this.downstream.onComplete();
      }
   }

   @Override
   public void onError(Throwable t) {
      if (this.done) {
         lc0.r(t);
      } else {
         boolean alreadyDone = false;
         synchronized(this) {
            if (!this.done) {
               if (this.emitting) {
                  // Unlike onComplete, done is set here even though the error is only queued, so
                  // signals that arrive afterwards are dropped before they reach the queue.
                  this.done = true;
                  o4 q = this.queue;
                  if (q == null) {
                     q = new o4(4);
                     this.queue = q;
                  }

                  Object err = JV.d(t);
                  // Without delayError the error overtakes the queued notifications.
                  if (this.delayError) {
                     q.b(err);
                  } else {
                     q.c(err);
                  }
                  return;
               }

               this.done = true;
               this.emitting = true;
               alreadyDone = false;
            } else {
               alreadyDone = true;
            }
         }

         if (alreadyDone) {
            lc0.r(t);
         } else {
            this.downstream.onError(t);
         }
      }

   }
}
