// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

abstract class ReflectiveSignalTask {
  ProtoMessage.Builder builder;
  SignalEnvironment environment;
  Method method;
  abstract void collect() throws IllegalAccessException, InvocationTargetException;

  ReflectiveSignalTask(Object a, Object b, Object c, Object d, Object e, Object f) {
  }
}
