// Stand-in for a Glide class under a shortened name, which the served Glide does not hold:
// AppContainer only creates it.
package com.bumptech.glide.manager;

public final class f_2 {
}
