/*
 * Captures an outer e instance, a flag and a string; when run, it calls e.a(), then passes d_3, a
 * flag-selected code and the converted string to e.a.
 */
package com.igexin.push.core.task;

public final class e$21 extends com.igexin.push.a.d {
   final e this$0;
   final boolean val$a;
   final String val$b;

   public e$21(final e outer, final boolean flag, final String text) {
      super();
      this.this$0 = outer;
      this.val$a = flag;
      this.val$b = text;
   }

   @Override
   public final void a_() throws Exception {
      e.a();
      // A true flag sends code 50 and a false flag sends 49.
      e.a(d_3, val$a ? 50 : 49, e.access$5900(val$b));
   }
}
