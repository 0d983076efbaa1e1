// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ApiClientBindingFactory implements Provider {
  final Provider apiClient;

  ApiClientBindingFactory(Object module, Provider apiClient) {
    this.apiClient = apiClient;
  }

  public Object get() {
    return new Binding<>(apiClient.get(), null);
  }
}
