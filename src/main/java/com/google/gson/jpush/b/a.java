package com.google.gson.jpush.b;

import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.a.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class a<T> {
  private static final String d;

  // Decodes the obfuscated exception message
  static {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 93;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 72;
          break;
        default:
          key = 52;
          break;
      }
      chars[i] = (char) (key ^ chars[i]);
    }
    d = new String(chars).intern();
  }

  final Class<? super T> a;
  final Type b_3;
  final int c;

  /**
   * Constructs a type literal. Derives represented class from type parameter.
   *
   * <p>Clients create an empty anonymous subclass. Doing so embeds the type
   * parameter in the anonymous class's type hierarchy so we can reconstitute it
   * at runtime despite erasure.
   */
  protected a() {
    Type superClass = getClass().getGenericSuperclass();
    if (superClass instanceof Class) {
      throw new RuntimeException(d);
    }
    this.b_3 = b.a(((ParameterizedType) superClass).getActualTypeArguments()[0]);
    this.a = (Class<? super T>) b.b(b_3);
    this.c = b_3.hashCode();
  }

  private a(Type type) {
    this.b_3 = b.a(a_2.a(type));
    this.a = (Class<? super T>) b.b(this.b_3);
    this.c = this.b_3.hashCode();
  }

  /**
   * Returns type literal for {@code type}.
   */
  public static <T> a<T> a(Class<T> type) {
    return new a<T>(type);
  }

  /**
   * Returns type literal for {@code type}.
   */
  public static a<?> a(Type type) {
    return new a<Object>(type);
  }

  /**
   * Returns the raw (non-generic) type for this type.
   */
  public final Class<? super T> a() {
    return a;
  }

  /**
   * Gets underlying {@code Type} instance.
   */
  public final Type b() {
    return b_3;
  }

  @Override public final boolean equals(Object o) {
    return o instanceof a<?>
        && b.a(b_3, ((a<?>) o).b_3);
  }

  @Override public final int hashCode() {
    return this.c;
  }

  @Override public final String toString() {
    return b.c(b_3);
  }
}
