// Stand-in for the Getui SDK's internal task base class com.igexin.push.a.d: a task with a type code and a body a_().
package com.igexin.push.a;

public abstract class d {

    protected int d_3;

    public abstract void a_() throws Exception;
}
